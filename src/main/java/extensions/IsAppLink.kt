package extensions

/** A link the app opens itself (its deeplink scheme) rather than in a browser. */
fun String.isAppLink(): Boolean = isDeeplink()
