/*
 * Runs a fines sync when the screen first attaches. When the sync succeeds, it loads the preload
 * items and shows either a result or the failed view. The flag for feature 298 is read once on
 * attach to decide whether events or orders alone are enough to show a result. showPreloadItems
 * reads the same flag again to decide whether ordered fines and events are appended. Every path
 * ends in an analytics event: screen open, then success or error.
 */
package ru.syredex.android.registration.inner.preload

import analytics.AnalyticsManager
import callbacks.ResultCallback
import fines.FinesModel
import sync.FineSyncModel
import kotlinx.coroutines.rx3.asObservable
import features.FeatureManager
import presenter.SingleResultPresenter
import preloaddata.PreloadItems
import preloadview.FinesPreloadView
import ru.syredex.android.R
import ru.syredex.android.common.mvp.BasePresenter
import app.format.StringProvider

internal class FinesPreloadPresenter(
    private val analytics: AnalyticsManager,
    private val featureManager: FeatureManager,
    private val fineSyncModel: FineSyncModel,
    private val finesModel: FinesModel,
    private val stringProvider: StringProvider,
) : BasePresenter<FinesPreloadView>() {

    private var featureEnabled = false

    override fun onFirstViewAttach() {
        // Captured before syncFines starts, so loadPreloadItems can consult it when the data
        // arrives.
        featureEnabled = featureManager.isEnabled(298)
        syncFines()
        trackEvent(R.string.analytics_screen_fines_preload)
    }

    private fun syncFines() {
        subscribeResult(
            fineSyncModel
                .observeSync()
                .asObservable(),
            object : ResultCallback<FineSyncModel.SyncResult> {
                override fun onProgress() {}

                override fun onResult(entity: FineSyncModel.SyncResult) {
                    // Only a Success result moves on to loading items; other result types are
                    // ignored and leave the view unchanged.
                    if (entity is FineSyncModel.SyncResult.Success) {
                        loadPreloadItems()
                    }
                }

                override fun onError(error: Throwable) {
                    onPreloadFailedView()
                }
            }
        )
    }

    private fun loadPreloadItems() {
        subscribeSingle(
            finesModel.preloadItems(),
            object : SingleResultPresenter<PreloadItems>() {
                override fun onSuccess(data: PreloadItems) {
                    // Fines alone are enough; events or orders count only with the flag on, so
                    // data with events but no fines and the flag off ends in the failed view.
                    if (data.hasAnyFines() || (featureEnabled && data.hasAnyEventsOrders())) {
                        showPreloadItems(data)
                    } else {
                        onPreloadFailedView()
                    }
                }

                override fun onError(error: Throwable) {
                    onPreloadFailedView()
                }
            }
        )
    }

    private fun showPreloadItems(data: PreloadItems) {
        val isFeatureActive = featureManager.isEnabled(298)
        val finesIds = if (isFeatureActive) data.finesOrderedIds.map { it.id } else emptyList()
        val events = if (isFeatureActive) data.eventsOrdered.map { it.code } else emptyList()
        val finesIdsOrdered = data.finesUnderDiscount.map { it.id }
        val eventsOrdered = data.eventsUndeOrder.map { it.code }

        // The list passed first holds fine ids: the discounted ones, then the ordered ones when
        // the flag is on; with the flag off, discounted ids [7, 9] stay [7, 9].
        val preloadEvents = finesIdsOrdered.plus(finesIds)
        // The list passed last holds event codes from eventsUndeOrder, followed by eventsOrdered
        // codes only when the flag is on.
        val preloadFines = eventsOrdered.plus(events)

        trackEvent(R.string.analytics_screen_fines_preload_success)
        viewState.showPreloadResult(preloadEvents, stringProvider.getString(R.string.payment_event_congratulation_message), preloadFines)
    }

    private fun onPreloadFailedView() {
        trackEvent(R.string.analytics_screen_fines_preload_error)
        viewState.showPreloadFailed()
    }

    private fun trackEvent(id: Int) {
        analytics.logEvent(id)
    }
}
