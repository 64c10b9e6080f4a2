/*
 * Builds a Russian-locale number format with fixed fraction digits: grouping on and 2 digits turn
 * 1234.5 into "1 234,50".
 */
package extensions

import java.text.NumberFormat
import java.util.Locale

fun createNumberFormat(grouping: Boolean, fractionDigits: Int): NumberFormat =
    NumberFormat.getNumberInstance(Locale("ru")).apply {
        isGroupingUsed = grouping
        minimumFractionDigits = fractionDigits
        maximumFractionDigits = fractionDigits
    }
