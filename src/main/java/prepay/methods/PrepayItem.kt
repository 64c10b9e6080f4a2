/*
 * Row data for a payment method; PrepayViewHolder never reads description.
 */
package prepay.methods

import androidx.annotation.DrawableRes
import ru.syredex.android.prepay.PrepayPresenter

class PrepayItem(
    @DrawableRes
    val iconRes: Int,
    val title: String,
    val paymentMethod: PrepayPresenter.PaymentMethodKind,
    val description: String?
)
