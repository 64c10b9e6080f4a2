/*
 * When invoked, shows the item list given at construction on the presenter's FeedView.
 */
package ru.syredex.android.feed

import feed.FeedView

private class ShowListAction(
    private val presenter: FeedPresenter,
    private val items: List<Any>
) : () -> Unit {
    override fun invoke() {
        (presenter.viewState as FeedView).showWidgets(items)
    }
}
