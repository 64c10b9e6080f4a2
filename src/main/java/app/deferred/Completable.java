/*
 * Contract for a job that finishes once, either with a value or with a throwable.
 */
package app.deferred;

import kotlinx.coroutines.Deferred;

public interface Completable extends Deferred {
    boolean complete(Object value);

    boolean completeExceptionally(Throwable throwable);
}
