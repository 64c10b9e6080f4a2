/*
 * Drives the details screen for one history entry. setArgs must supply that entry before the view
 * first attaches, because args is lateinit and is read at once. On attach, every field is pushed
 * to the view, with kopecks and milliliters turned into formatted text. The refund label and
 * receipt button appear only when the entry calls for them. A receipt click opens the receipt URL,
 * and a support click fetches a support URL inside a coroutine and then opens it.
 */
package ru.syredex.android.carbox.meldetro.payment.history.details

import app.meldetro.details.PaymentDetailsView
import coroutine.CoroutineDispatcherProvider
import coroutine.presenterScope
import app.feed.GetSupportUrlUseCase
import app.format.StringProvider
import app.ui.formatAmount
import app.units.formatVolume
import kotlinx.coroutines.launch
import ru.syredex.android.carbox.meldetro.entity.history.HistoryPayment
import ru.syredex.android.carbox.meldetro.payment.history.adapter.PaymentHistoryItemVO
import ru.syredex.android.common.mvp.moxy.coroutine.BaseCoroutinePresenter

class PaymentDetailsPresenter(
    private val stringProvider: StringProvider,
    private val getSupportUrlUseCase: GetSupportUrlUseCase,
    coroutineDispatcherProvider: CoroutineDispatcherProvider,
) : BaseCoroutinePresenter<PaymentDetailsView>(coroutineDispatcherProvider) {

    private lateinit var args: PaymentHistoryItemVO

    override fun onFirstViewAttach() {
        showPaymentDetails(args)
    }

    fun onBackClicked() {
        viewState.openOfferDocument()
    }

    /**
     * Null or blank URLs do nothing, which is the same condition that hides the receipt button.
     */
    fun onReceiptClicked() {
        args.receiptUrl
            ?.takeUnless { it.isBlank() }
            ?.let { viewState.openReceipt(it) }
    }

    fun onSupportClicked() {
        loadSupportUrl()
    }

    fun setArgs(args: PaymentHistoryItemVO) {
        this.args = args
    }

    private fun loadSupportUrl() {
        presenterScope.launch {
            val supportUrl = getSupportUrlUseCase(GetSupportUrlUseCase.SupportTarget.Support)
            viewState.openSupportUrl(supportUrl)
        }
    }

    private fun showPaymentDetails(payment: PaymentHistoryItemVO) {
        viewState.showIcon(payment.iconUrl)
        viewState.showBrand(payment.brand)
        viewState.showDate(payment.date)
        // Both money values are formatted from kopecks with formatAmount. The fuel price and the
        // volume are then inserted into string resources.
        viewState.showSum(payment.sumInKopecks.formatAmount(stringProvider))
        viewState.showFuelName(payment.fuelName)
        viewState.showFuelPrice(
            stringProvider.getFormattedString(
                2132017295,
                payment.fuelPriceInKopecks.formatAmount(stringProvider)
            )
        )
        viewState.showFueled(
            stringProvider.getFormattedString(
                2132017294,
                payment.fueledInMilliliters.formatVolume()
            )
        )
        viewState.showAddress(payment.address)
        viewState.showLocation(payment.location)

        if (payment.type == HistoryPayment.Type.REFUND) {
            viewState.showRefundLabel()
        }

        if (payment.receiptUrl.isNullOrBlank().not()) {
            viewState.showReceiptButton()
        }
    }

}
