/*
 * On failure, first removes the loader for its key from the presenter, then hands the error to
 * ignoreError.
 */
package ru.syredex.android.feed

import app.ui.ignoreError

private class RetryErrorHandler(
    private val presenter: FeedPresenter,
    private val key: String
) : Function1<Throwable, Unit> {
    override fun invoke(it: Throwable) {
        presenter.removeLoader(key)
        ignoreError(it)
    }
}
