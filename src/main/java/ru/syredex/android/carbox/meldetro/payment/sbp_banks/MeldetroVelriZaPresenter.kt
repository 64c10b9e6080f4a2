/*
 * Drives an SBP bank-selection screen: applyArgs stores the bank list, and on first view attach
 * each bank is wrapped in a BankListItem and shown. Item, close and confirm clicks each log an
 * analytics event before the view selects a bank, closes or proceeds. applyArgs must run before
 * the view first attaches.
 */
package ru.syredex.android.carbox.meldetro.payment.sbp_banks

import android.os.Bundle
import analytics.AnalyticsManager
import moxy.InjectViewState
import app.format.StringProvider
import ru.syredex.android.R
import ru.syredex.android.common.mvp.BasePresenter
import ru.syredex.android.common.network.response.Bank
import velriza.BankListItem
import velriza.MeldetroVelriZaView

@InjectViewState
class MeldetroVelriZaPresenter(
    private val analyticsManager: AnalyticsManager,
    private val stringProvider: StringProvider
) : BasePresenter<MeldetroVelriZaView>() {

    /**
     * Set only in applyArgs; reading it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var banks: List<Bank>

    private fun showBankDetails(bankItem: BankListItem) {
        // The parameter map has one entry, from the localized category string to the clicked
        // bank's name.
        analyticsManager.logEvent(
            R.string.carbox_fines_stats_action_click, mapOf(
                stringProvider.getString(R.string.carbox_meldetro_payment_sbp_banks_stats_category) to bankItem.bank.name
            )
        )

        viewState.selectBank(bankItem.bank)
    }

    private fun trackEvent(eventId: Int) {
        analyticsManager.logEvent(eventId)
    }

    fun onItemClick(item: Any, payload: Bundle) {
        // Items of any other type are ignored.
        when (item) {
            is BankListItem -> showBankDetails(item)
        }
    }

    fun onCloseClick() {
        trackEvent(R.string.carbox_fines_stats_event_click_bank_list_close)

        viewState.close()
    }

    fun onConfirmClick() {
        trackEvent(R.string.carbox_fines_stats_event_click_bank_list_confirm)

        viewState.proceed()
    }

    fun applyArgs(args: VelriZaScreenArgs) {
        banks = args.banks
    }

    override fun onFirstViewAttach() {
        trackEvent(R.string.carbox_fines_stats_event_get_bank_list)

        viewState.showBanks(banks.map { BankListItem(it) })
    }
}
