package banners

/** A banner widget of a screen; content is the banner item it shows. */
data class BannerContainer(val content: Any)
