package app.ui

import ru.syredex.android.R
import ru.syredex.android.payment.entities.PaymentType

fun PaymentType.getMethodNameRes(): Int = when (this) {
    PaymentType.CARD -> R.string.payment_method_card
    PaymentType.GOOGLEPAY -> R.string.payment_method_googlepay
    PaymentType.SBP -> R.string.payment_method_sbp
    PaymentType.SBP_SBER -> R.string.payment_method_sbp_sber
}
