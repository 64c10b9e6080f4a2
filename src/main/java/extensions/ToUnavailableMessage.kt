package extensions

import androidx.annotation.StringRes
import ru.syredex.android.R
import ru.syredex.android.payment.entities.PaymentType

/** The message shown when this payment method cannot be used right now. */
@StringRes
fun PaymentType.toUnavailableMessage(): Int = when (this) {
    PaymentType.CARD -> R.string.fines_details_payment_card_error_message
    PaymentType.GOOGLEPAY -> R.string.fines_details_payment_googlepay_error_message
    PaymentType.SBP -> R.string.fines_details_payment_sbp_error_message
    PaymentType.SBP_SBER -> R.string.fines_details_payment_sbp_sber_error_message
}
