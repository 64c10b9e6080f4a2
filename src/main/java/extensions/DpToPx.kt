/*
 * Converts dp to pixels by screen density, rounding: 10 at density 2.75 gives 28.
 */
package extensions

import android.content.res.Resources
import kotlin.math.roundToInt

fun Int.dpToPx(resources: Resources): Int = (this * resources.displayMetrics.density).roundToInt()
