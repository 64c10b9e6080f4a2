/*
 * Collects widget sync states and maps each one to a presenter or FeedView reaction; Loading and
 * Idle do nothing.
 */
package ru.syredex.android.feed

import feed.FeedView
import kotlinx.coroutines.flow.FlowCollector
import app.series.presenter.WidgetSyncModel

private class StateEmitter(
    private val presenter: FeedPresenter
) : FlowCollector<WidgetSyncModel.State> {
    override suspend fun emit(value: WidgetSyncModel.State) {
        // Loaded sets the empty state when presenter.widgets is empty, then shows content; Refresh
        // reloads widgets and Error forwards its error.
        when (value) {
            is WidgetSyncModel.State.Loaded -> {
                (presenter.viewState as FeedView).setEmptyState(presenter.widgets.isEmpty())
                (presenter.viewState as FeedView).showContent()
            }
            is WidgetSyncModel.State.Refresh -> presenter.onLoadWidgetRequested()
            is WidgetSyncModel.State.Error -> presenter.onWidgetError(value.error)
            is WidgetSyncModel.State.Loading,
            WidgetSyncModel.State.Idle -> Unit
        }
    }
}
