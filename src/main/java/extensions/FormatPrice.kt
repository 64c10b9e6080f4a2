/*
 * Delegates to the string provider's amount formatter, passing false as its flag.
 */
package extensions

import app.format.StringProvider

fun formatPrice(priceInKopecks: Long, stringProvider: StringProvider): String =
    stringProvider.toAmount(priceInKopecks, false)
