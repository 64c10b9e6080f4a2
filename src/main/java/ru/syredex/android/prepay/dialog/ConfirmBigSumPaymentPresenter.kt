/*
 * Drives the large-payment confirmation sheet. The dialog hands over its argument bundle first. On
 * first view attach the presenter parses the bundle and pushes the item count, sum, payer and card
 * to the view. Clicks then route to the auto-payment dialog or the web payment, or dismiss the
 * sheet. Analytics events are logged only while payment data is present.
 */
package ru.syredex.android.prepay.dialog

import analytics.AnalyticsManager
import android.content.Context
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import androidx.annotation.DrawableRes
import confirmdialog.ConfirmBigSumPaymentView
import extensions.formatPaymentAmount
import ru.syredex.android.R
import ru.syredex.android.common.entities.DebtType
import ru.syredex.android.common.mvp.BasePresenter
import ru.syredex.android.payment.entities.PaymentData
import ru.syredex.android.uin.entity.UinInfoNumberData

internal class ConfirmBigSumPaymentPresenter(
    private val context: Context,
    private val analyticsManager: AnalyticsManager,
) : BasePresenter<ConfirmBigSumPaymentView>() {

    /**
     * setArguments must run before onFirstViewAttach, or readArguments throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var arguments: Bundle

    private var paymentData: PaymentData? = null

    private var uinInfo: UinInfoNumberData? = null

    private var isAutoPaymentTest = false

    /**
     * Set in readArguments. It becomes an empty string when "card_number" is missing.
     */
    private lateinit var cardNumber: String

    @DrawableRes
    private var cardIcon: Int = 0

    fun setArguments(arguments: Bundle) {
        this.arguments = arguments
    }

    private fun readArguments() {
        // The typed getParcelable overload only exists from API 33 on
        val sdkInt = Build.VERSION.SDK_INT
        paymentData = if (sdkInt >= 33) {
            arguments.getParcelable("payment_data", PaymentData::class.java)
        } else {
            arguments.getParcelable<Parcelable>("payment_data") as? PaymentData
        }
        cardNumber = arguments.getString("card_number", "")
        cardIcon = arguments.getInt("card_icon")
        uinInfo = if (sdkInt >= 33) {
            arguments.getParcelable("extra_uin_info", UinInfoNumberData::class.java)
        } else {
            arguments.getParcelable<Parcelable>("extra_uin_info") as? UinInfoNumberData
        }
        isAutoPaymentTest = arguments.getBoolean("extra_is_auto_payment_test")
    }

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()

        // The bundle is parsed here rather than in setArguments, once per presenter.
        readArguments()

        updateHeader()

        // A missing payment or sum shows as an empty string.
        val sum: String = paymentData?.sum
            ?.formatPaymentAmount(context)
            ?: ""
        viewState.showSum(sum = sum)

        val payer: String = paymentData?.payer?.fullName ?: ""
        viewState.showPayer(payer = payer)

        viewState.showCard(cardNumber, cardIcon)

        paymentData?.let { analyticsManager.logPaymentEvent(2132017961, it) }
    }

    private fun updateHeader() {
        // FINE uses the fines plural. Every other type, including a missing payment, uses the
        // charges plural.
        val titleId: Int = when (paymentData?.debtType) {
            DebtType.FINE -> R.plurals.fines_plural
            else -> R.plurals.charges_plural
        }
        // With no payment data the header shows a count of 0.
        val count: Int = paymentData?.items?.size ?: 0
        viewState.showItemCount(titleId, count)
    }

    fun onPayClicked() {
        // With no payment data the click does nothing.
        val paymentData: PaymentData = this.paymentData ?: return
        analyticsManager.logPaymentEvent(2132017959, paymentData)
        // The test flag adds an extra event and opens the auto-payment dialog instead of the web
        // payment.
        if (isAutoPaymentTest) {
            analyticsManager.logEvent(2132017945)
            viewState.navigateToAutoPaymentDialog(paymentData, uinInfo)
        } else {
            viewState.navigateToPayment(paymentData, uinInfo)
        }
    }

    /**
     * Confirm and close behave the same way: both log the cancel event and close the sheet.
     */
    fun onConfirmClicked() {
        dismissView()
    }

    fun onCloseClicked() {
        dismissView()
    }

    /**
     * Also called from the dialog's onCancel, which is why it is public.
     */
    fun trackCancel() {
        paymentData?.let { analyticsManager.logPaymentEvent(2132017960, it) }
    }

    private fun dismissView() {
        trackCancel()

        viewState.closeDialog()
    }

}
