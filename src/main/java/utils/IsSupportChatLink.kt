package utils

/** An in-app link to the support chat. */
fun String.isSupportChatLink(): Boolean = startsWith("syredex://support/chat", ignoreCase = true)
