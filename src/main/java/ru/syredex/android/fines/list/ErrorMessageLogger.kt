/*
 * Error callback that logs only the throwable's message, which may be null, at Log.ERROR through
 * logMessage, without type or stack trace.
 */
package ru.syredex.android.fines.list

import android.util.Log
import app.ui.logMessage

internal object ErrorMessageLogger : (Throwable) -> Unit {
    fun logErrorMessage(e: Throwable) {
        logMessage(Log.ERROR, e.message)
    }

    override fun invoke(throwable: Throwable) {
        logErrorMessage(throwable)
    }
}
