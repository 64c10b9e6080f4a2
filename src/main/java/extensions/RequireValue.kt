package extensions

/** Throws IllegalArgumentException for a required value that is missing. */
fun <T : Any> requireValue(value: T?): T = requireNotNull(value) { "Required value was null" }
