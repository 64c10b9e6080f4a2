/*
 * Static logging helpers: isEnabled checks the DebugLog tag's level, while error writes under the
 * caller's tag without consulting it.
 */
package log;

import android.util.Log;

public final class DebugLog {

    private static final String TAG = "DebugLog";

    private DebugLog() {
    }

    /**
     * Off unless the log.tag.DebugLog property allows DEBUG.
     */
    public static boolean isEnabled() {
        return Log.isLoggable(TAG, Log.DEBUG);
    }

    public static void error(String tag, String message, Throwable throwable) {
        Log.e(tag, message, throwable);
    }
}
