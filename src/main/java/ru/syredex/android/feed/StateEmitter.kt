/*
 * Collects widget sync states and maps each one to a presenter or FeedView reaction; Loading and
 * Idle do nothing.
 */
package ru.syredex.android.feed

import feed.FeedView
import kotlinx.coroutines.flow.FlowCollector
import app.series.presenter.WidgetSyncModel
import utils.logError

private class StateEmitter(
    private val presenter: FeedPresenter
) : FlowCollector<WidgetSyncModel.WidgetLoadResult> {
    override suspend fun emit(value: WidgetSyncModel.WidgetLoadResult) {
        // Finish shows the loaded content and ends the refresh; Error is logged (the presenter shows
        // the error itself from the same sync state).
        when (value) {
            WidgetSyncModel.WidgetLoadResult.Finish -> {
                (presenter.viewState as FeedView).setRefreshing(false)
                (presenter.viewState as FeedView).hideProgress()
            }
            is WidgetSyncModel.WidgetLoadResult.Error -> value.throwable.logError()
            WidgetSyncModel.WidgetLoadResult.Loading,
            WidgetSyncModel.WidgetLoadResult.Idle -> Unit
        }
    }
}
