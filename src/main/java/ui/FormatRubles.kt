/*
 * Passes floor, true unless given, to the StringProvider's toAmount.
 */
package ui

import app.format.StringProvider

fun Long.formatRubles(stringProvider: StringProvider, floor: Boolean = true): String =
    stringProvider.toAmount(this, floor)
