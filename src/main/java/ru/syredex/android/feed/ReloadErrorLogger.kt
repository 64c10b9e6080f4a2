/*
 * Forwards every throwable it gets to ignoreError and returns Unit.
 */
package ru.syredex.android.feed

import app.ui.ignoreError

private object ReloadErrorLogger : Function1<Throwable, Unit> {
    override fun invoke(it: Throwable) = ignoreError(it)
}
