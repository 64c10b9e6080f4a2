package promo

/** A banner place [id] with the widgets to show in it; [url] is the placement's page, if any. */
data class PromoBanner(
    val id: Int,
    val items: List<Any> = emptyList(),
    val url: String? = null
)
