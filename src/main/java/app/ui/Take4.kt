package app.ui

/**
 * The last four digits of a card number, or null when there are fewer.
 */
fun take4(cardNumber: String?): String? =
    cardNumber?.filter { it.isDigit() }?.takeLast(4)?.takeIf { it.length == 4 }
