/*
 * Error callback that forwards each throwable to ignoreError without further handling.
 */
package ru.syredex.android.fines.list

import app.ui.ignoreError

internal object FinesDataErrorLogger : (Throwable) -> Unit {
    override fun invoke(it: Throwable) {
        ignoreError(it)
    }
}
