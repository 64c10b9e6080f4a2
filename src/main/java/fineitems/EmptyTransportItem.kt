package fineitems

/** Shown on a vehicle tab whose owner is not set yet; opens the vehicle's document. */
data class EmptyTransportItem(val transportId: Long)
