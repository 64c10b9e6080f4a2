/*
 * Wraps ignoreError as a (Throwable) -> Unit value, so it can be passed wherever an error callback
 * is expected.
 */
package ru.syredex.android.fines.list

import app.ui.ignoreError

internal object ThrowableLogger : (Throwable) -> Unit {
    fun logError(e: Throwable) {
        ignoreError(e)
    }

    override fun invoke(throwable: Throwable) {
        logError(throwable)
    }
}
