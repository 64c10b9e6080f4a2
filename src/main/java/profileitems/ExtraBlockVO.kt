package profileitems

/** A promo banner of the profile screen, opened by its [url]. */
data class ExtraBlockVO(
    val id: Int,
    val url: String
)
