/*
 * View contract for confirming a large payment: it shows a pluralized item count, the sum, the
 * payer and the card with its icon, then opens the autopayment dialog, proceeds to payment or
 * closes; the UIN data may be null.
 */
package confirmdialog

import androidx.annotation.DrawableRes
import androidx.annotation.PluralsRes
import moxy.MvpView
import ru.syredex.android.payment.entities.PaymentData
import ru.syredex.android.uin.entity.UinInfoNumberData

interface ConfirmBigSumPaymentView : MvpView {
    fun showItemCount(@PluralsRes titleId: Int, count: Int)
    fun showSum(sum: String)
    fun showPayer(payer: String)
    fun showCard(card: String, @DrawableRes cardTypeIcon: Int)
    fun navigateToAutoPaymentDialog(paymentData: PaymentData, uinInfoNumberData: UinInfoNumberData?)
    fun navigateToPayment(paymentData: PaymentData, uinInfoNumberData: UinInfoNumberData?)
    fun closeDialog()
}
