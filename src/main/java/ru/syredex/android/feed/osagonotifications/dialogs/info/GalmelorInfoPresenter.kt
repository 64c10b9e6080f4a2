/*
 * Runs the dialog for one car's GALMELOR policy, which offers to invalidate the policy or to remove
 * the car. The car and policy numbers come from a Bundle through readArguments. Invalidation runs
 * as a coroutine in presenterScope and branches on the returned Result. Car removal goes through
 * the interact callback block with removeCarUseCase. Both paths flag the GALMELOR widget for update
 * on success and call showError on the view on failure.
 */
package ru.syredex.android.feed.osagonotifications.dialogs.info

import analytics.AnalyticsManager
import android.os.Bundle
import androidx.annotation.StringRes
import coroutine.CoroutineDispatcherProvider
import coroutine.presenterScope
import app.ui.ignoreError
import kotlinx.coroutines.launch
import moxy.InjectViewState
import app.feed.osagoinfo.GalmelorInfoView
import util.result.Result2
import ru.syredex.android.R
import ru.syredex.android.common.mvp.moxy.coroutine.BaseCoroutineWithRxPresenter
import sync.FineSyncModel
import usecase.InvalidatePolicyUseCase
import app.feed.RemoveCarUseCase
import feed.UpdateGalmelorWidgetSubject

@InjectViewState
class GalmelorInfoPresenter : BaseCoroutineWithRxPresenter<GalmelorInfoView> {

    private val zenraTroUseCase: InvalidatePolicyUseCase
    private val removeCarUseCase: RemoveCarUseCase
    private val updateGalmelorWidgetSubject: UpdateGalmelorWidgetSubject
    private val fineSyncModel: FineSyncModel
    private val analyticsManager: AnalyticsManager

    /**
     * Lateinit with no default, so readArguments must run before either click handler, or the
     * property access throws.
     */
    private lateinit var carNumber: String
    private lateinit var policyNumber: String

    constructor(
        zenraTroUseCase: InvalidatePolicyUseCase,
        removeCarUseCase: RemoveCarUseCase,
        updateGalmelorWidgetSubject: UpdateGalmelorWidgetSubject,
        fineSyncModel: FineSyncModel,
        analyticsManager: AnalyticsManager,
        coroutineDispatcherProvider: CoroutineDispatcherProvider
    ) : super(coroutineDispatcherProvider) {
        this.zenraTroUseCase = zenraTroUseCase
        this.removeCarUseCase = removeCarUseCase
        this.updateGalmelorWidgetSubject = updateGalmelorWidgetSubject
        this.fineSyncModel = fineSyncModel
        this.analyticsManager = analyticsManager
    }

    /**
     * The when covers Result.Failure and Result.Success. Failure first passes the error to
     * ignoreError and then shows the error. Success flags the widget and then reports the policy
     * as invalidated.
     */
    private fun zenraTro(number: String) {
        presenterScope.launch {
            when (val result = zenraTroUseCase.invalidate(number)) {
                is Result2.Failure -> {
                    ignoreError(result.failure)
                    viewState.showError()
                }
                is Result2.Success -> {
                    updateGalmelorWidgetSubject.send(true)
                    viewState.showPolicyInvalidated()
                }
            }
        }
    }

    private fun removeCar(number: String) {
        interact(
            removeCarUseCase,
            number
        ) {
            onStart(false)
            onSuccess(false) {
                updateGalmelorWidgetSubject.send(true)
                // After a car is removed, its fines may change, so a fine sync is started before
                // the view reports the removal.
                fineSyncModel.sync()
                // Passes the removed car number to the view, so the message names the car that was
                // removed.
                viewState.showCarRemoved(number)
            }
            onError(false) {
                viewState.showError()
            }
        }
    }

    // Reports the clicked action to analytics
    private fun showMessage(@StringRes message: Int) {
        analyticsManager.logEvent(message)
    }

    fun onZenraTroClicked() {
        // The analytics event is logged before the request starts, so every click is counted
        // whether or not the request succeeds.
        showMessage(R.string.feed_galmelor_info_invalidate_policy_click)

        zenraTro(policyNumber)
    }

    fun onRemoveCarClicked() {
        showMessage(R.string.car_delete_click)

        removeCar(carNumber)
    }

    fun readArguments(arguments: Bundle) {
        carNumber = arguments.getString("carNumber") ?: ""
        // A missing key gives an empty string, and that empty string is then sent to the use case
        // as-is.
        policyNumber = arguments.getString("policyNumber") ?: ""
    }
}
