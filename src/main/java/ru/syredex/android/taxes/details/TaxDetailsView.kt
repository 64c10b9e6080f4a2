/*
 * Declares what the tax details presenter can ask its screen to do: loading and error states, the
 * header and item lists, payment dialogs and sheets, and opening links. Calls reach the screen
 * through TaxDetailsViewState, which decides per method whether a call is replayed after the
 * screen is recreated.
 */
package ru.syredex.android.taxes.details

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import moxy.MvpView
import ru.syredex.android.common.entities.Error
import ru.syredex.android.common.entities.Tax
import ru.syredex.android.payment.PaymentTypesModel
import ru.syredex.android.payment.entities.PaymentType
import ru.syredex.android.taxes.details.movetopaid.MoveToPaidTaxPresenter

interface TaxDetailsView : MvpView {

    fun showLoadingState()

    fun showProgress()

    fun showError(error: Error)

    fun resetRetry()

    /**
     * icon must be a drawable resource id; amount is a Long passed through unchanged.
     */
    fun showHeader(title: String, subtitle: String, @DrawableRes icon: Int, amount: Long)

    fun showHeaderInfo(info: String?)

    fun showUinHint()

    fun showItems(items: List<Any>)

    fun showStatuses(items: List<Any>)

    fun setExpanded(expanded: Boolean)

    fun showPaymentDescription(title: String?, text: String?, buttonText: String?, url: String?)

    fun showDebtInfo(
        amountTitle: String,
        @ColorRes amountColor: Int,
        taxName: String,
        @ColorRes taxNameColor: Int,
        code: String,
        amount: String
    )

    fun setSbpEnabled(enabled: Boolean)

    /**
     * titleRes is a string resource id; googlePayReady travels together with the payment types.
     */
    fun showPaymentResult(@StringRes titleRes: Int, amount: Long, paymentTypes: PaymentTypesModel.PaymentTypes, googlePayReady: Boolean)

    fun showPaymentSheet()

    fun showPaymentTypeError(@StringRes messageRes: Int)

    fun showPayDialog(paymentType: PaymentType, taxId: Long, fssp: Boolean, source: String)

    fun showPartialPayDialog(paymentType: PaymentType, taxId: Long, fssp: Boolean, amount: Long, source: String)

    fun showPartialPayment(amount: Long, paidAmount: Long)

    fun showPartialPaymentInfo()

    fun showOtherTaxesDialog()

    fun showEmailRegistered()

    fun showDetailInfo(info: String?)

    fun showMoveToPaid(isUnited: Boolean, tax: MoveToPaidTaxPresenter.TaxInfo)

    /**
     * When status is omitted it defaults to tax.status, so the view can also be given a status
     * other than the tax's own.
     */
    fun showTaxStatus(tax: Tax, status: Tax.Status = tax.status)

    fun showFoundByInfo(@StringRes textRes: Int)

    fun showFeedbackForm()

    fun openPayloadUrl(taxId: Long, url: String)

    fun openDeeplink(link: String)

    fun openBrowser(url: String)
}
