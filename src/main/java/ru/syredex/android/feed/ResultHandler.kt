/*
 * Forwards each received FeedWidget, plus the stored key, to presenter.onWidgetUpdate.
 */
package ru.syredex.android.feed

import app.validation.FeedWidget

private class ResultHandler(
    private val presenter: FeedPresenter,
    private val key: String
) : Function1<FeedWidget, Unit> {
    override fun invoke(it: FeedWidget) {
        presenter.handleLoadedWidget(it, key)
    }
}
