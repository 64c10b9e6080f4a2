package feed.vehicleplates

/**
 * Holds one plate string; items with equal plates compare equal.
 */
data class VehiclePlateItem(val plate: String)
