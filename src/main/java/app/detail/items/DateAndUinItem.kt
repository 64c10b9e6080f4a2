/*
 * Holds a number, the title and subtitle shown for it, and a string resource that travels with a
 * long press on the row.
 */
package app.detail.items

import androidx.annotation.StringRes

data class DateAndUinItem(
        val number: String,
        val title: String,
        val subtitle: String,
        @StringRes val event: Int
) {
    override fun toString(): String =
        "DateAndUinVO(number=$number, title=$title, subtitle=$subtitle, event=$event)"
}
