package extensions

/** The value itself, or IllegalArgumentException with the given message when it is null. */
fun <T : Any> T?.requireNotNullOr(message: String = "Required value was null"): T =
    requireNotNull(this) { message }
