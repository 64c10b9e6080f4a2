/*
 * Lets a throwable be passed as a plain function value and hands it unchanged to ignoreError.
 */
package ru.syredex.android.fines.list

import app.ui.ignoreError

internal object ErrorPrinter : (Throwable) -> Unit {
    fun printError(throwable: Throwable) {
        ignoreError(throwable)
    }

    override fun invoke(throwable: Throwable) {
        printError(throwable)
    }
}
