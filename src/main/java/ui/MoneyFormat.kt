/*
 * Converts ruble text to kopecks, and kopecks back to text in the device's first locale, with or
 * without digit grouping.
 */
package ui

import android.content.Context
import androidx.core.os.ConfigurationCompat
import java.math.BigDecimal
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale

private const val KOPECKS_IN_RUBLE = 100L

/**
 * Also strips the no-break and narrow no-break spaces that some locales use as the grouping
 * separator.
 */
fun String.removeSpaces(): String = filterNot { it.isWhitespace() || it == '\u00A0' || it == '\u202F' }

fun String.replaceCommaWithDot(): String = replace(',', '.')

/** Reads a ruble amount typed with a dot or a comma ("1 234,5") as kopecks; unreadable text gives 0. */
fun String.parseMoneyToKopecks(): Long {
    val rubles = removeSpaces().replaceCommaWithDot().toBigDecimalOrNull() ?: return 0L
    // Digits past the second decimal are cut off; for example, "1 234,567" gives 123456.
    return rubles.movePointRight(2).toLong()
}

fun Long.toMoneyString(context: Context): String = formatKopecks(this, context, grouping = true)

fun Long.toAmountString(context: Context): String = formatKopecks(this, context, grouping = false)

private fun formatKopecks(kopecks: Long, context: Context, grouping: Boolean): String {
    val locale = ConfigurationCompat.getLocales(context.resources.configuration)[0] ?: Locale.getDefault()
    val format = DecimalFormat("#,##0.##", DecimalFormatSymbols(locale)).apply {
        isGroupingUsed = grouping
    }
    // At most two decimals are shown; for example, 123450 gives "1234.5" in an English locale
    // without grouping.
    return format.format(BigDecimal.valueOf(kopecks).divide(BigDecimal.valueOf(KOPECKS_IN_RUBLE)))
}
