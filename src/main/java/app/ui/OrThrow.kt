package app.ui

/** The value itself, or a NullPointerException when it is null. */
fun <T : Any> T?.orThrow(): T = this ?: throw NullPointerException()
