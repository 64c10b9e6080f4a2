/*
 * Implements Completable on top of AbstractJob, sending both normal values and failures through
 * tryComplete and exposing the job state and awaiting to callers.
 */
package app.deferred;

import kotlin.coroutines.Continuation;

final class CompletableImpl extends AbstractJob implements Completable {

    public CompletableImpl(ParentJob parent) {
        super(true);
        initParentJob(parent);
    }

    @Override
    public boolean completeExceptionally(Throwable cause) {
        // A failure is wrapped as CompletedExceptionally so it takes the same tryComplete path as
        // a value.
        final Object result = new CompletedExceptionally(cause, false, 2, null);
        return tryComplete(result);
    }

    @Override
    public boolean complete(Object value) {
        return tryComplete(value);
    }

    @Override
    public Object getState() {
        return getStateValue();
    }

    @Override
    public boolean supportsChildHandles() {
        return true;
    }

    @Override
    public Object await(Continuation continuation) {
        // The awaited result is held while G6.b_2.g() runs, then returned unchanged.
        Object result = awaitCompletion(continuation);
        G6.b_2.g();
        return result;
    }
}
