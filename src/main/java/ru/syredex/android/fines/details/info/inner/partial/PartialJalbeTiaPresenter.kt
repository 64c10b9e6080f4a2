/*
 * Drives a fine's partial-payment screen: a Fine is read from a Bundle, and on first view attach
 * it is filled into the view and its pay data is requested. A successful response sets up the pay
 * buttons, and a failure is reported through showError, with server details only for an
 * InternalServerException. The user's choice of payment type then either starts a payment with a
 * snack message or shows an error for that type. The fine field is shared state, so
 * readFineFromBundle must run before onFirstViewAttach, or nothing is shown or requested.
 * Separately, onViewReady resolves the support URL and opens it through the main router.
 */
package ru.syredex.android.fines.details.info.inner.partial

import android.os.Bundle
import android.os.Parcelable
import ru.syredex.android.R
import ru.syredex.android.common.entities.DebtType
import ru.syredex.android.common.entities.Fine
import ru.syredex.android.common.mvp.moxy.coroutine.BaseCoroutineWithRxPresenter
import ru.syredex.android.payment.entities.PaymentType
import app.feed.GetSupportUrlUseCase
import app.navigation.ScreenNavigator
import api.InternalServerException
import coroutine.CoroutineDispatcherProvider
import coroutine.presenterScope
import app.format.StringProvider
import fine.info.JalbeTiaView
import paydata.GetPayDataUseCase
import kotlinx.coroutines.launch

class PartialJalbeTiaPresenter(
    private val getPayDataUseCase: GetPayDataUseCase,
    private val stringProvider: StringProvider,
    private val getSupportUrlUseCase: GetSupportUrlUseCase,
    private val navigator: ScreenNavigator,
    coroutineDispatcherProvider: CoroutineDispatcherProvider
) :
    BaseCoroutineWithRxPresenter<JalbeTiaView>(coroutineDispatcherProvider) {

    /**
     * Stays null until readFineFromBundle finds a Fine under "extra_fine"; each method that needs
     * it does nothing while it is null.
     */
    private var fine: Fine? = null

    private fun fetchSupportUrl() {
        presenterScope.launch {
            val supportUrl =
                getSupportUrlUseCase(GetSupportUrlUseCase.SupportTarget.Support)
            navigator.mainRouter.openLink(supportUrl)
        }
    }

    private fun showPaymentButton(paymentType: PaymentType) {
        // With no fine loaded, no payment is started and nothing is shown.
        fine?.let { f ->
            val snackMessage = stringProvider.getString(R.string.fines_details_payment_started)
            viewState.payment(f.id, snackMessage, paymentType)
        }
    }

    fun onPaymentTypeSelected(type: PaymentType, isAvailable: Boolean) {
        // The error id is picked before availability is checked, so an unavailable SBP gives
        // showPayButtonError with the SBP error message; any other type returns here and shows
        // nothing.
        val errorMessageId = when (type) {
            PaymentType.SBP -> R.string.fines_details_payment_sbp_error_message
            PaymentType.SBP_SBER -> R.string.fines_details_payment_sbp_sber_error_message
            PaymentType.CARD -> R.string.fines_details_payment_card_error_message
            PaymentType.GOOGLEPAY -> R.string.fines_details_payment_googlepay_error_message
            else -> return
        }
        if (isAvailable) {
            showPaymentButton(type)
        } else {
            viewState.showPayButtonError(errorMessageId)
        }
    }

    fun onViewReady() {
        fetchSupportUrl()
    }

    fun requestPayData() {
        fine?.let { fine ->
            viewState.showProgress()
            interact(
                getPayDataUseCase, GetPayDataUseCase.PayDataRequest(fine.id, DebtType.FINE)
            ) {
                // The false flag is passed the same way to every handler here.
                // Uses id 0 if fine is cleared before the response arrives.
                onSuccess(false) {
                    viewState.initPayButtons(
                        it.paymentTypes,
                        it.isNeedCommission,
                        this@PartialJalbeTiaPresenter.fine?.id ?: 0L
                    )
                }
                onError(false) {
                    // Only an InternalServerException supplies a message and code; any other
                    // failure passes two nulls and false.
                    val internalServerError = (it as? InternalServerException)?.error

                    viewState.showError(
                        internalServerError?.message,
                        internalServerError?.code,
                        internalServerError != null
                    )
                }
            }
        }
    }

    fun readFineFromBundle(bundle: Bundle?) {
        fine = bundle?.run {
            // API 33 and above use the typed getParcelable, while older versions use the
            // deprecated call with a safe cast, so a non-Fine value or a null bundle leaves fine
            // null.
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.TIRAMISU) {
                getParcelable("extra_fine", Fine::class.java)
            } else {
                @Suppress("DEPRECATION")
                getParcelable<Parcelable>("extra_fine") as? Fine
            }
        }
    }

    override fun onFirstViewAttach() {
        fine?.run {
            viewState.fillFine(this)
            requestPayData()
        }
    }
}
