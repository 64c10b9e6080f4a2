/*
 * Runs the auto-payment registration screen. On first attach it loads the user's transports,
 * preselects one, resets the amount and shows both. The view then reports changes through
 * onTransportSelected and onAmountSelected. submitRegistration maps the chosen id back to an STS
 * number and sends it with the amount to the registration use case, passing the returned url to
 * the view.
 */
package ru.syredex.android.settings.autopayment.registration

import analytics.AnalyticsManager
import android.content.Context
import android.os.Bundle
import androidx.core.os.bundleOf
import autopaymentregistration.RegistrationAutoPaymentUseCase
import moxy.InjectViewState
import ru.syredex.android.R
import ru.syredex.android.autopayment.entity.AutoPayment
import ru.syredex.android.common.mvp.BasePresenter
import ru.syredex.android.profile.entities.Transport
import transports.TransportsUseCase

@Suppress("unused")
@InjectViewState
class SettingsAutoPaymentRegistrationPresenter(
    private val context: Context,
    private val analyticsManager: AnalyticsManager,
    private val transportsUseCase: TransportsUseCase,
    private val registrationAutoPaymentUseCase: RegistrationAutoPaymentUseCase
) : BasePresenter<SettingsAutoPaymentRegistrationView>() {

    /**
     * Read only when the transport list arrives, so it must be set before then; its
     * extra_default_sts entry chooses the preselected transport.
     */
    var arguments: Bundle? = null

    private var transports: List<Transport> = emptyList()
    /**
     * Stays -1 until the first load picks a transport; submitRegistration matches it against the
     * ids in transports.
     */
    private var selectedTransportId: Long = -1L
    private var selectedAmount: AutoPayment.AmountOption = AutoPayment.AmountOption.AMOUNT_500

    override fun onFirstViewAttach() {
        interact(transportsUseCase) {
            onStart(true)

            onSuccess(true) {
                if (it.isNotEmpty()) {
                    transports = it

                    // Preselect the transport whose STS number was passed in the arguments, if any
                    var selected = transports.first()
                    // first() above cannot throw because this branch requires a non-empty list.
                    // Example: if the argument holds "77AB" and the second transport's STS number
                    // is "77AB", that transport replaces the first; an empty or unmatched value
                    // keeps the first.
                    arguments?.getString("extra_default_sts")
                        ?.let { number ->
                            if (number.isNotEmpty()) {
                                transports.firstOrNull { tra ->
                                    tra.sts?.number == number
                                }
                            } else {
                                null
                            }
                        }
                        ?.let { t ->
                            selected = t
                        }

                    selectedTransportId = selected.id
                    // Every load resets the amount to AMOUNT_500 and discards an earlier
                    // onAmountSelected choice.
                    selectedAmount = AutoPayment.AmountOption.AMOUNT_500

                    viewState.showTransportSelected(selected.displayName, selectedAmount)
                } else {
                    viewState.showError(
                        bundleOf(
                            "error_message" to context.getString(R.string.error_transport_not_exists)
                        )
                    )
                }
            }
        }

        logScreenEvent()
    }

    private fun logScreenEvent() {
        analyticsManager.logEvent(2132018077)
    }

    fun onTransportSelected(selected: Transport) {
        selectedTransportId = selected.id
    }

    fun showAddTransportPrompt() {
        viewState.showAddTransport()
    }

    fun onAmountSelected(amount: AutoPayment.AmountOption) {
        selectedAmount = amount
    }

    fun submitRegistration() {
        // Looks the chosen id up in the cached list, because the use case takes the STS number,
        // not the id.
        val stsNumber = transports.find {
            it.id == selectedTransportId
        }?.sts?.number ?: ""

        interact(registrationAutoPaymentUseCase, RegistrationAutoPaymentUseCase.Params(stsNumber, selectedAmount)) {
            onStart(true)

            onSuccess(true) {
                viewState.showRegistrationResult(true, it.url.orEmpty())
            }
        }
    }

    fun showTransports() {
        viewState.showTransports(transports)
    }

    override fun showInteractionProgress(show: Boolean) {
        if (!show) hideLoading()
    }

    fun hideLoading() {
        viewState.hideLoading()
    }
}
