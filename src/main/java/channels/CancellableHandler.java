/*
 * Forwards every a(cause, mode) callback unchanged to the p_2 continuation it was built with.
 */
package channels;

import kotlinx.coroutines.CancellableContinuationImpl;
import kotlinx.coroutines.Waiter;
import kotlinx.coroutines.internal.Segment;

final class CancellableHandler implements Waiter {
    public final CancellableContinuationImpl continuation;

    public CancellableHandler(CancellableContinuationImpl continuation) {
        this.continuation = continuation;
    }

    @Override
    public void invokeOnCancellation(Segment cause, int mode) {
        this.continuation.invokeOnCancellation(cause, mode);
    }
}
