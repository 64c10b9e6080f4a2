package extensions

/**
 * The value itself, or [exception] thrown when it is null; without one a NullPointerException.
 */
fun <T : Any> T?.orThrow(exception: Throwable = NullPointerException()): T = this ?: throw exception
