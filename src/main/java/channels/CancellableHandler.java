/*
 * Forwards every a(cause, mode) callback unchanged to the p_2 continuation it was built with.
 */
package channels;

import U6.c1_2;

import Z6.C_2;

final class CancellableHandler implements c1_2 {
    public final U6.p_2 continuation;

    public CancellableHandler(U6.p_2 continuation) {
        this.continuation = continuation;
    }

    @Override
    public void a(C_2 cause, int mode) {
        this.continuation.a(cause, mode);
    }
}
