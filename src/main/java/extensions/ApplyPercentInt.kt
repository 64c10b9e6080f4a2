package extensions

/**
 * The given whole percent of this amount, rounded down: 3_000_000_00.applyPercentInt(13) is 390_000_00.
 */
fun Long.applyPercentInt(percent: Int): Long = this * percent / 100
