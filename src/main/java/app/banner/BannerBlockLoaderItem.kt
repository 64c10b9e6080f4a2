package app.banner

/** The row a banner block shows while its banners load. */
object BannerBlockLoaderItem
