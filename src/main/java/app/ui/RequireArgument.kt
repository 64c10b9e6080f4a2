package app.ui

/**
 * Returns the argument value, or throws IllegalArgumentException when a required argument is
 * missing from the bundle.
 */
fun <T> T?.requireArgument(): T = this ?: throw IllegalArgumentException("Required argument is missing")
