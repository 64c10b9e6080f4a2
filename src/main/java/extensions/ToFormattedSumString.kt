/*
 * Same formatting call as formatPrice, with this amount as the receiver.
 */
package extensions

import app.format.StringProvider

fun Long.toFormattedSumString(stringProvider: StringProvider): String = stringProvider.toAmount(this, false)
