/*
 * Logs the message and stack trace at error level under a fixed tag.
 */
package utils

import android.util.Log

fun Throwable.logError() {
    Log.e("Syredex", message, this)
}
