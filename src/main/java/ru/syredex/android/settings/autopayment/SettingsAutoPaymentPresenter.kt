/*
 * Lists the user's auto-payment configurations. Every view attach loads them through the use case,
 * caches them in autoPayments, and maps each one to an item whose icon depends on the parsed plate
 * type, or shows an error when there are none. A selection looks up the cached entry by the id in
 * its extras, and a fragment result for an added payment triggers a reload. The cache is the only
 * link between loading and selecting, so a selection made before the first load finishes finds
 * nothing.
 */
package ru.syredex.android.settings.autopayment

import android.content.Context
import android.os.Bundle
import analytics.AnalyticsManager
import app.autopayment.GetAutoPaymentUseCase
import app.settings.autopayment.AutoPaymentItem
import app.settings.autopayment.SettingsAutoPaymentView
import app.vehicle.GrzParser
import ru.syredex.android.R
import ru.syredex.android.autopayment.entity.AutoPayment
import ru.syredex.android.common.mvp.BasePresenter

class SettingsAutoPaymentPresenter(
    private val context: Context,
    private val getAutoPaymentUseCase: GetAutoPaymentUseCase,
    private val analyticsManager: AnalyticsManager
) : BasePresenter<SettingsAutoPaymentView>() {

    /**
     * Replaced wholesale on each load, and onAutoPaymentSelected searches it by id.
     */
    private val autoPayments = mutableListOf<AutoPayment>()

    /**
     * Runs on every attach, so each reattach reloads the list and tracks the screen again.
     */
    override fun attachView(view: SettingsAutoPaymentView) {
        super.attachView(view)
        loadAutoPayments()
        trackScreenOpened()
    }

    fun onAutoPaymentSelected(item: Any, extra: Bundle) {
        // A missing "extra_id" reads as 0, and when no entry matches, null is passed to
        // showAutoPaymentDetails.
        val autoPayment = autoPayments.firstOrNull {
            it.id == extra.getLong("extra_id", 0L)
        }
        viewState.showAutoPaymentDetails(autoPayment)
    }

    fun onAddClick() {
        viewState.showAddAutoPayment()
    }

    fun onFragmentResult(requestKey: String, result: Bundle) {
        // Results with any other request key are ignored.
        if (requestKey == "REQUEST_KEY_AUTO_PAYMENT_ADDED") {
            loadAutoPayments()
        }
    }

    private fun loadAutoPayments() {
        interact(getAutoPaymentUseCase) {
            onStart(true)
            onError(true) { viewState.showError(it.message.orEmpty()) }
            // The cache is cleared before it is refilled, so repeated loads never duplicate
            // entries.
            onSuccess(true) { configurations ->
                autoPayments.clear()
                autoPayments.addAll(configurations)

                if (autoPayments.isNotEmpty()) {
                    viewState.showAutoPayments(
                        autoPayments.map { autoPayment ->
                            val stsInfo = autoPayment.stsInfo
                            val stsName = stsInfo.title
                            val plateNumber = stsInfo.plateNumber
                            val grzType = GrzParser(plateNumber).getPlateType()
                            // For example, a plate parsed as MOTO gets the bike icon, and any type
                            // other than the three listed falls back to the car icon.
                            val iconRes = when (grzType) {
                                GrzParser.GrzType.AUTO -> R.drawable.avd_car_animated
                                GrzParser.GrzType.MOTO -> R.drawable.avd_bike_animated
                                GrzParser.GrzType.TRAILER -> R.drawable.avd_truck_animated
                                else -> R.drawable.avd_car_animated
                            }
                            AutoPaymentItem(autoPayment.id, stsName, stsInfo.subtitle, iconRes)
                        }
                    )
                } else {
                    // An empty result shows the no-items message rather than an empty list.
                    viewState.showError(context.getString(R.string.auto_payment_stub_no_items_message))
                }
            }
        }
    }

    private fun trackScreenOpened() {
        analyticsManager.trackScreen(R.string.screen_autopayment_list)
    }

}
