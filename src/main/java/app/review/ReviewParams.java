/*
 * Holds the parameter map exactly as passed in, with no copy and no checks.
 */
package app.review;

import java.util.Map;

public final class ReviewParams {
    public final Map params;

    public ReviewParams(final Map params) {
        this.params = params;
    }
}
