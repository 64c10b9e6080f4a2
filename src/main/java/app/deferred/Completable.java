/*
 * Contract for a job that finishes once, either with a value or with a throwable.
 */
package app.deferred;

public interface Completable extends GravityPriority {
    boolean complete(Object value);

    boolean completeExceptionally(Throwable throwable);
}
