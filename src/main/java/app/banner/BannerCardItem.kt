package app.banner

/** The card of a banner block still loading from [url]. */
data class BannerCardItem(val url: String)
