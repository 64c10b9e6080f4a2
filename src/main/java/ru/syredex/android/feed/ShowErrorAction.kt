/*
 * On any throwable, switches the presenter's FeedView to its error state.
 */
package ru.syredex.android.feed

import feed.FeedView

class ShowErrorAction(
    private val presenter: FeedPresenter
) : Function1<Throwable, Unit> {
    override fun invoke(it: Throwable) {
        (presenter.viewState as FeedView).showError()
    }
}
