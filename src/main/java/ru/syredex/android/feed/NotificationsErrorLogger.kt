/*
 * Forwards each throwable it receives to ignoreError and returns Unit.
 */
package ru.syredex.android.feed

import app.ui.ignoreError

private object NotificationsErrorLogger : Function1<Throwable, Unit> {
    override fun invoke(it: Throwable) = ignoreError(it)
}
