package validation

/** True for non-blank text; blank text runs [onBlank] and gives false. */
fun String.isNotBlankOrInvoke(onBlank: () -> Unit): Boolean = checkNotBlank(onBlank)
