package app.ui

/** This value, or an exception when it is missing. */
fun <T : Any> T?.requireValue(): T = extensions.requireValue(this)

/** A screen's launch extra, or an exception when it is missing. */
fun <T : Any> T?.requireExtra(): T = extensions.requireValue(this)
