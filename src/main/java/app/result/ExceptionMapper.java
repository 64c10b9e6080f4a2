/*
 * Derives a Throwable to report from the given response object.
 */
package app.result;

import S7.L_2;

public interface ExceptionMapper {
    Throwable mapException(L_2 response);
}
