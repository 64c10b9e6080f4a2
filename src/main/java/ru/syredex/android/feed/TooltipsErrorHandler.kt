/*
 * On error, hides the FeedView tooltip before passing the throwable to ignoreError.
 */
package ru.syredex.android.feed

import feed.FeedView
import app.ui.ignoreError

private class TooltipsErrorHandler(
    private val presenter: FeedPresenter
) : Function1<Throwable, Unit> {

    override fun invoke(it: Throwable) {
        (presenter.viewState as FeedView).hideTooltips()
        ignoreError(it)
    }
}
