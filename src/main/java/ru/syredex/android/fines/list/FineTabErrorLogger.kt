/*
 * Error callback that hands each throwable to ignoreError and does nothing else.
 */
package ru.syredex.android.fines.list

import app.ui.ignoreError

internal object FineTabErrorLogger : (Throwable) -> Unit {
    override fun invoke(it: Throwable) {
        ignoreError(it)
    }
}
