package viewobjects

import ru.syredex.android.payment.entities.PaymentData

/**
 * One debt row; amount and commission are in kopecks.
 */
class PaymentVO(
    val id: Long,
    val type: PaymentData.DocumentType,
    val name: String,
    val amount: Long,
    val commission: Long = 0L,
    val isPartial: Boolean = false,
    val isExpandable: Boolean = false,
    val isEnabled: Boolean = true,
    val isAvailable: Boolean = true,
    var isSelected: Boolean = true,
    var isLast: Boolean = false,
    var isSingle: Boolean = false,
)
