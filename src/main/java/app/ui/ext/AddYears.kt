/*
 * Returns a default-zone calendar set to this date plus the given years.
 */
package app.ui.ext

import java.util.Calendar
import java.util.Date

fun Date.addYears(years: Int): Calendar =
    Calendar.getInstance().also {
        it.time = this
        it.add(Calendar.YEAR, years)
    }
