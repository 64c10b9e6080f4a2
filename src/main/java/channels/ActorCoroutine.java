/*
 * Channel-backed object whose completion closes its channel: X0 treats the state as Unit and
 * closes with no cause, while W0 closes with the failure cause and hands it to K_2.a with the
 * context when that close returns false and the failure was not handled.
 */
package channels;

import U6.K_2;

import W6.d_2;

import kotlin.Unit;
import kotlin.coroutines.CoroutineContext;

final class ActorCoroutine extends AbstractChannelCoroutine implements ActorScope {
    public ActorCoroutine(CoroutineContext parentContext, d_2 channel) {
        super(parentContext, channel, true, true);
    }

    @Override
    public boolean isActive() {
        return super.isActive();
    }

    @Override
    protected void W0(Throwable cause, boolean handled) {
        if (!this.delegate().close(cause) && !handled) {
            K_2.a(this.getContext(), cause);
        }

    }

    @Override
    public void X0(Object state) {
        this.onCompleted((Unit)state);
    }

    protected void onCompleted(Unit value) {
        SendChannel.DefaultImpls.close(this.delegate(), null, 1, null);
    }
}
