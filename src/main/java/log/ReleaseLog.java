/*
 * Logs errors under the fixed ReleaseLog tag; error writes whether or not isEnabled returns true.
 */
package log;

import android.util.Log;

public final class ReleaseLog {

    private static final String TAG = "ReleaseLog";

    private ReleaseLog() {
    }

    public static boolean isEnabled() {
        return Log.isLoggable(TAG, Log.ERROR);
    }

    public static void error(String message, Throwable throwable) {
        Log.e(TAG, message, throwable);
    }
}
