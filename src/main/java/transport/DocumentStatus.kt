package transport

/** A stored transport or driver licence: [number] is its plate or licence number, if known. */
data class DocumentStatus(
    val number: String?,
    val title: String,
    val enabled: Boolean
)
