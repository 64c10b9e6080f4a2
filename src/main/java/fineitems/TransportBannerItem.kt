package fineitems

/** Asks to fill in the vehicle's documents; opens the document form of [transportId]. */
data class TransportBannerItem(val transportId: Long)
