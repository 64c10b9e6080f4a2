package gasstation

/** The blank row that ends the station list. */
object FooterItem
