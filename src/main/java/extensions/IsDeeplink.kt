package extensions

/** A link into the app itself (its own scheme), as opposed to a web page. */
fun String.isDeeplink(): Boolean = startsWith("syredex://", ignoreCase = true)
