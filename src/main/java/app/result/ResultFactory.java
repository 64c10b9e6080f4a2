/*
 * Maps either a success value or a failure throwable to a single result object.
 */
package app.result;

public interface ResultFactory {
    public abstract Object mapSuccess(Object object);

    public abstract Object mapFailure(Throwable throwable);
}
