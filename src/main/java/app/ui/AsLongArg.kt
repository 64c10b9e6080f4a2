package app.ui

/**
 * An id read from arguments; anything below zero counts as no id (0).
 */
fun Long.asLongArg(): Long = coerceAtLeast(0L)
