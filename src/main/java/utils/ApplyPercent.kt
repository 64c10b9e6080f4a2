package utils

import kotlin.math.roundToLong

/**
 * This amount times a fraction (0.02 for 2 %), rounded to a whole unit.
 */
fun Long.applyPercent(percent: Double): Long = (this * percent).roundToLong()
