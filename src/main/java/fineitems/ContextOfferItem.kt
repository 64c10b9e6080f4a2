package fineitems

/** A server-driven offer card; colours are parsed ARGB values, null for the default colour. */
data class ContextOfferItem(
    val isListEmpty: Boolean,
    val id: Long,
    val title: String?,
    val titleColor: Int?,
    val subtitle: String?,
    val subtitleColor: Int?,
    val imageUrl: String?,
    val badge: String?,
    val buttonText: String?,
    val buttonColor: Int?,
    val buttonTextColor: Int?,
    val link: String?,
)
