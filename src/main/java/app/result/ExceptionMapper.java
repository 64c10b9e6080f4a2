/*
 * Derives a Throwable to report from the given response object.
 */
package app.result;

import retrofit2.Response;

public interface ExceptionMapper {
    Throwable mapException(Response<?> response);
}
