/*
 * Keeps the state of one SBP bank selection and drives SelectSbpBankView. onFirstViewAttach reads
 * the arguments bundle, which setArguments must supply beforehand. With a preselected bank it
 * requests the payment immediately; otherwise it shows the bank list, or closes when no payment
 * data arrived. A bank click sends analytics, shows the header, saves the bank if allowed and
 * requests the payment. On success the response's link and ids are merged into a copy of the
 * payment data and handed to the view for navigation.
 */
package ru.syredex.android.prepay.paymethod

import analytics.AnalyticsManager
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import prepay.methods.BankItem
import app.payment.PaymentFormUseCase
import managers.PreferencesManager
import ru.syredex.android.common.mvp.BasePresenter
import ru.syredex.android.common.network.response.Bank
import ru.syredex.android.payment.entities.PaymentData
import ru.syredex.android.payment.entities.PaymentSbpResponse
import ru.syredex.android.prepay.entity.SbpPaymentData
import app.ui.ignoreError
import app.paymethod.ui.SelectSbpBankView

class SelectSbpBankPresenter(
    private val analyticsManager: AnalyticsManager,
    private val paymentSbpUseCase: PaymentFormUseCase,
    private val preferencesManager: PreferencesManager,
) : BasePresenter<SelectSbpBankView>() {

    /**
     * Null when the "banks" argument is missing or not an SbpPaymentData; most actions then do
     * nothing.
     */
    private var paymentData: SbpPaymentData? = null
    /**
     * Overwritten by each successful request.
     */
    private var paymentResponse: PaymentSbpResponse? = null
    private var saveSbpBank = false
    private var selectedBank: Bank? = null
    private lateinit var arguments: Bundle

    fun setArguments(args: Bundle) {
        arguments = args
    }

    @Suppress("DEPRECATION")
    override fun onFirstViewAttach() {
        // API 33+ uses the typed getParcelable, while older versions use the deprecated call with
        // a safe cast, so a wrong type yields null either way.
        paymentData = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            arguments.getParcelable("banks", SbpPaymentData::class.java)
        } else {
            arguments.getParcelable<Parcelable>("banks") as? SbpPaymentData
        }
        saveSbpBank = arguments.getBoolean("is_save_sbp_bank")
        selectedBank =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                arguments.getParcelable("selected_bank", Bank::class.java)
            } else {
                arguments.getParcelable<Parcelable>("selected_bank") as? Bank
            }
        restoreSelection()
    }

    /**
     * Non-BankItem items are ignored, as are clicks before payment data exists.
     */
    fun clickItem(item: Any, @Suppress("unused_parameter") payload: Bundle) {
        when (item) {
            is BankItem -> paymentData?.paymentData?.let {
                analyticsManager.logPaymentEvent(
                    2132017911,
                    it,
                    item.bank.packageName
                )
                // The header appears at once, before the payment request returns.
                viewState.showSelectedBank(item.bank)
                savePreferredBank(item.bank)
                requestSbpPayment(it, item.bank)
            }
            else -> {}
        }
    }

    private fun restoreSelection() {
        val restoreBank = selectedBank
        if (restoreBank != null) {
            // Without payment data only the header is shown and no request is made.
            paymentData?.paymentData?.let { requestSbpPayment(it, restoreBank) }
            viewState.showSelectedBank(restoreBank)
        } else {
            showBankList()
        }
    }

    private fun savePreferredBank(bank: Bank) {
        // The package name is stored only when the caller allowed saving the bank.
        val packageName = bank.packageName ?: return
        if (saveSbpBank) {
            preferencesManager.putString("pref_save_sbp_bank", packageName)
        }
    }

    private fun requestSbpPayment(paymentData: PaymentData, bank: Bank) {
        // Loading is ignored and errors go to ignoreError. The bank is captured for the success
        // callback.
        interact(paymentSbpUseCase, paymentData) {
            onStart(false) {}
            onSuccess(false) {
                paymentResponse = it
                showPaymentForBank(bank)
            }
            onError(false) { ignoreError(it) }
        }
    }

    private fun showPaymentForBank(bank: Bank) {
        // The copy keeps the original fields and replaces only the link and ids, which stay null
        // if no response was stored.
        val response = paymentData?.copy(
            paymentLink = paymentResponse?.paymentLink,
            paymentId = paymentResponse?.paymentId,
            transactionId = paymentResponse?.transactionId
        )
        // Navigation is skipped when the bank has no package name.
        if (response != null && bank.packageName != null) {
            viewState.navigateToPayment(response, bank)
        }
    }

    private fun showBankList() {
        paymentData?.let {
            analyticsManager.logPaymentEvent(2132017928, it.paymentData)
            viewState.showBanks(it.banks.map { b -> BankItem(b) })
        } ?: viewState.close()
    }
}
