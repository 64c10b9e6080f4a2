package utils

import androidx.annotation.DrawableRes
import ru.syredex.android.R

/**
 * Icon of a saved card, by its masked number (first digit) or by the payment system name.
 */
object CardIcons {

    @DrawableRes
    fun byNumber(number: String): Int = when (number.trim().firstOrNull()) {
        '2' -> R.drawable.ic_card_mir
        '4' -> R.drawable.ic_card_visa
        '5' -> R.drawable.ic_card_mastercard
        else -> R.drawable.bg_card_blank
    }

    @DrawableRes
    fun byPaymentSystem(paymentSystem: String): Int = when (paymentSystem.lowercase()) {
        "mir" -> R.drawable.ic_card_mir
        "visa" -> R.drawable.ic_card_visa
        "mastercard" -> R.drawable.ic_card_mastercard
        else -> R.drawable.bg_card_blank
    }
}
