package app.ui

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

object DateFormatter {

    private val locale = Locale("ru")

    fun currentYear(): Int = java.util.Calendar.getInstance().get(java.util.Calendar.YEAR)

    /** The same day at 00:00:00.000 in the default time zone. */
    fun startOfDay(date: Date): Date = java.util.Calendar.getInstance().apply {
        time = date
        set(java.util.Calendar.HOUR_OF_DAY, 0)
        set(java.util.Calendar.MINUTE, 0)
        set(java.util.Calendar.SECOND, 0)
        set(java.util.Calendar.MILLISECOND, 0)
    }.time

    /** The same day at 23:59:59.999 in the default time zone. */
    fun endOfDay(date: Date): Date = java.util.Calendar.getInstance().apply {
        time = date
        set(java.util.Calendar.HOUR_OF_DAY, 23)
        set(java.util.Calendar.MINUTE, 59)
        set(java.util.Calendar.SECOND, 59)
        set(java.util.Calendar.MILLISECOND, 999)
    }.time

    fun format(millis: Long, pattern: String): String = SimpleDateFormat(pattern, locale).format(Date(millis))

    fun parse(date: String?, pattern: String): Date? =
        date?.let { runCatching { SimpleDateFormat(pattern, locale).parse(it) }.getOrNull() }

    /**
     * Reads a server date, "yyyy-MM-dd" or "yyyy-MM-dd HH:mm:ss", in the default time zone; text
     * in neither form gives 0.
     */
    fun parseMillis(date: String): Long {
        val pattern = if (date.length == 10) "yyyy-MM-dd" else "yyyy-MM-dd HH:mm:ss"
        return parse(date, pattern)?.time ?: 0L
    }

    /**
     * Rewrites a date from one pattern to another, so "2020-03-15" with "yyyy-MM-dd" and
     * "dd.MM.yyyy" becomes "15.03.2020"; text that does not parse is returned unchanged.
     */
    fun formatDate(date: String, fromPattern: String, toPattern: String): String =
        parse(date, fromPattern)?.let { SimpleDateFormat(toPattern, locale).format(it) } ?: date

    /**
     * True unless the text is a real calendar date written as "dd.MM.yyyy".
     */
    fun isInvalidDate(date: String): Boolean {
        val format = SimpleDateFormat("dd.MM.yyyy", locale).apply { isLenient = false }
        return date.length != 10 || runCatching { format.parse(date) }.getOrNull() == null
    }
}
