package app.ui

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

object DateFormatter {

    private val locale = Locale("ru")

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
}
