/*
 * Makes an object built on a parent CoroutineContext usable as a channel by forwarding every send,
 * receive, poll, offer, close, invokeOnClose and iterator call to the channel given at
 * construction. Only cancellation adds logic: cancel supplies a default cause, and Q cancels the
 * delegate before passing the same exception to N. Subclasses reach the wrapped channel through
 * delegate().
 */
package channels;

import U6.E0_2;
import U6.x0_2;

import W6.d_2;
import W6.f_2;

import java.util.concurrent.CancellationException;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function1;

public abstract class AbstractChannelCoroutine extends U6.a_2 implements d_2 {

    /**
     * The underlying channel's implementation.
     */
    private final d_2 delegate;

    public AbstractChannelCoroutine(CoroutineContext parent, d_2 delegate,
                             boolean initParentJob, boolean active) {
        super(parent, initParentJob, active);
        this.delegate = delegate;
    }


    @Override
    public Object send(Object element, Continuation continuation) {
        return this.delegate.send(element, continuation);
    }


    @Override
    public boolean isClosedForSend() {
        return delegate.isClosedForSend();
    }


    @Override
    public void Q(Throwable cause) {
        // E0_2.O0 turns the cause into one CancellationException, so the delegate and N receive
        // the same exception object.
        CancellationException exception = E0_2.O0(this, cause, null, 1, null);
        this.delegate.cancel(exception);
        this.N(exception);
    }

    public final d_2 channel() {
        // Returns this wrapper rather than the delegate, so calls made through it still go through
        // these overrides.
        return this;
    }

    protected final d_2 delegate() {
        return this.delegate;
    }

    @Override
    public final void cancel(CancellationException cause) {
        // Returns early once cancelled, so repeated cancel calls never reach Q again.
        if (isCancelled()) {
            return;
        }

        // A null cause is replaced by an x0_2 built from this object before Q runs.
        this.Q(cause == null ? new x0_2(E0_2.G(this), null, this) : cause);
    }

    @Override
    public e7.f_2 onReceive() {
        return this.delegate.onReceive();
    }

    @Override
    public Object poll() {
        return this.delegate.poll();
    }

    @Override
    public f_2 iterator() {
        return this.delegate.iterator();
    }

    @Override
    public Object receive(Continuation continuation) {
        Object obj = this.delegate.receive(continuation);
        G6.b_2.g();
        return obj;
    }

    @Override
    public Object receiveOrNull(Continuation continuation) {
        return this.delegate.receiveOrNull(continuation);
    }

    @Override
    public boolean close(Throwable cause) {
        return this.delegate.close(cause);
    }

    @Override
    public void invokeOnClose(Function1 handler) {
        this.delegate.invokeOnClose(handler);
    }

    @Override
    public Object offer(Object element) {
        return this.delegate.offer(element);
    }
}
