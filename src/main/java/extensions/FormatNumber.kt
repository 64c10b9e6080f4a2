package extensions

/** Shows a measured value for editing: null gives "", a whole number drops ".0" (1600.0 gives "1600"). */
fun Double?.formatNumber(): String = when {
    this == null -> ""
    this % 1.0 == 0.0 -> toLong().toString()
    else -> toString()
}
