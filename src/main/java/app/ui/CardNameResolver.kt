package app.ui

import androidx.annotation.DrawableRes
import ru.syredex.android.R

object CardNameResolver {

    /**
     * By the payment system's leading digits: 2200-2204 Mir, 4 Visa, 51-55 and 2221-2720
     * Mastercard; anything else gets the blank card.
     */
    @DrawableRes
    fun iconRes(cardNumber: String): Int {
        val digits = cardNumber.filter { it.isDigit() }
        val prefix4 = digits.take(4).toIntOrNull() ?: return R.drawable.bg_card_blank
        return when {
            prefix4 in 2200..2204 -> R.drawable.ic_card_mir
            digits.startsWith("4") -> R.drawable.ic_card_visa
            prefix4 / 100 in 51..55 || prefix4 in 2221..2720 -> R.drawable.ic_card_mastercard
            else -> R.drawable.bg_card_blank
        }
    }

    /**
     * By the payment system name the server gives ("Visa", "MasterCard", "Mir"/"МИР").
     */
    @DrawableRes
    fun getCardIcon(cardName: String): Int? = when (cardName.lowercase()) {
        "visa" -> R.drawable.ic_card_visa
        "mastercard", "master card" -> R.drawable.ic_card_mastercard
        "mir", "мир" -> R.drawable.ic_card_mir
        else -> null
    }
}
