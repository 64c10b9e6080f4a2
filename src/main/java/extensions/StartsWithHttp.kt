package extensions

fun String.startsWithHttp(): Boolean = startsWith("http://") || startsWith("https://")
