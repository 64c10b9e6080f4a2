/*
 * Holds the preformatted display strings for a fine payment summary as a Parcelable, so they can
 * be passed in a Bundle. create combines a Fine with the payment-info result. It formats each
 * amount through formatCurrency with the given StringProvider, so the stored strings are ready to
 * display.
 */
package ru.syredex.android.payment.nativePayment.info

import android.os.Parcelable
import app.ui.formatAmount as formatCurrency
import kotlinx.parcelize.Parcelize
import app.format.StringProvider
import kotlin.collections.firstOrNull
import ru.syredex.android.R
import ru.syredex.android.common.entities.Fine
import ru.syredex.android.prepay.usecase.GetPaymentInfoUseCase

@Parcelize
data class NativePaymentInfo(
        val date: String,
        val fullFineAmount: String?,
        val info: String,
        val amountToPay: String,
        val feeAmount: String,
        val discountAmount: String?,
        val fullAmount: String
): Parcelable {
    companion object {
        fun create(stringProvider: StringProvider, fine: Fine, paymentInfo: GetPaymentInfoUseCase.PaymentInfoResult): NativePaymentInfo {

            // If the offence date cannot be formatted, an empty string is stored instead.
            val date = fine.formatOffenceDateTime() ?: ""

            // Becomes fullFineAmount, the fine's undiscounted sum, and is null when the fine
            // carries no discount info.
            val discount = fine.discountInfo?.let { it.fullAmount.toLong().formatCurrency(stringProvider) }
            val info = stringProvider.getFormattedString(R.string.withdrawal_fine_info, fine.ordinanceNumber)

            // Only the first amount entry is used. With none, the fine's own amount is shown as
            // the amount to pay, and the discount amount is null.
            val amountInfo = paymentInfo.amounts.firstOrNull()

            val amountToPay = amountInfo?.amount ?: fine.payableAmount

            // The fee and total come straight from the result, whether or not the amounts list is
            // empty.
            val feeAmount = paymentInfo.commission
            val discountAmount = amountInfo?.let { it.discount.formatCurrency(stringProvider) }

            val fullAmount = paymentInfo.totalAmount

            return NativePaymentInfo(date,
                    discount,
                    info,
                    amountToPay.formatCurrency(stringProvider),
                    feeAmount.formatCurrency(stringProvider),
                    discountAmount,
                    fullAmount.formatCurrency(stringProvider))
        }
    }
}
