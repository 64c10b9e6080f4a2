package extensions

import android.util.Log

/** Returns the value unchanged, logging when it is null so a missing value shows in the log. */
fun <T : Any> T?.checkNotNullValue(): T? {
    if (this == null) {
        Log.w("checkNotNullValue", "Expected a non-null value", IllegalStateException())
    }
    return this
}
