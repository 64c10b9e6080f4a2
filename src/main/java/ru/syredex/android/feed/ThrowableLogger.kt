/*
 * Forwards the given throwable, asserted non-null, to ignoreError.
 */
package ru.syredex.android.feed

import app.ui.ignoreError

private object ThrowableLogger : Function1<Throwable?, Unit> {
    override fun invoke(e: Throwable?) = ignoreError(e!!)
}
