package validation

/** True for non-blank text; blank text runs [onCheckFailed] and gives false. */
fun String.checkNotBlank(onCheckFailed: () -> Unit): Boolean =
    isNotBlank().also { valid -> if (!valid) onCheckFailed() }
