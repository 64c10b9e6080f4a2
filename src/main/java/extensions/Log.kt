/*
 * Logs this throwable at error level with its stack trace, under a fixed tag.
 */
package extensions

import android.util.Log

fun Throwable.log() {
    Log.e("Syredex", message, this)
}
