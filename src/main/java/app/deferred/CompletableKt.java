/*
 * Static helpers that build CompletableImpl instances and complete one from a value.
 */
package app.deferred;

public abstract class CompletableKt {

    public static Completable createCompletable$default(ParentJob parent, int mask, Object marker) {
        // Bit 1 of mask means no parent was given: mask 1 turns any passed parent into null, while
        // mask 0 keeps it.
        if ((mask & 1) != 0) {
            parent = (ParentJob) null;
        }
        return createCompletable(parent);
    }

    public static final Completable createCompletable(ParentJob parent) {
        return new CompletableImpl(parent);
    }

    public static final boolean completeWith(Completable c, Object value) {
        final Throwable throwable = C6.q_2.e(value);
        // A non-null throwable from C6.q_2.e selects completeExceptionally; otherwise the raw
        // value goes to complete.
        return throwable == null ? c.complete(value) : c.completeExceptionally(throwable);
    }
}
