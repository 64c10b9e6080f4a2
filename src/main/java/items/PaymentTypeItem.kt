package items

import androidx.annotation.DrawableRes
import ru.syredex.android.carbox.meldetro.entity.MeldetroPaymentType

/**
 * One payment method row; fee is in kopecks.
 */
data class PaymentTypeItem(
    @DrawableRes val iconRes: Int,
    val isSelected: Boolean,
    val title: String,
    val fee: Long,
    val paymentType: MeldetroPaymentType,
)
