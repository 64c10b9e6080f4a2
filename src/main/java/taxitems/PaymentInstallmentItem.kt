/*
 * Installment row data: number, amount, date and status already as text, plus a drawable icon.
 */
package taxitems

import androidx.annotation.DrawableRes

data class PaymentInstallmentItem(
    val position: Int,
    val number: String,
    val amount: String,
    val date: String,
    val status: String,
    @DrawableRes val iconRes: Int,
)
