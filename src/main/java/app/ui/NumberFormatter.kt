package app.ui

/** Formats a vehicle registration certificate number as "12 34 567890" (series, series, number). */
object NumberFormatter {

    fun format(number: String): String {
        val compact = number.filterNot { it.isWhitespace() }
        if (compact.length != 10) return number
        return "${compact.substring(0, 2)} ${compact.substring(2, 4)} ${compact.substring(4)}"
    }
}
