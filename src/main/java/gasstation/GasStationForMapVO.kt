/*
 * Immutable value for one station row; data-class equality over every field drives the adapter's
 * content diff.
 */
package gasstation

import ru.syredex.android.common.entities.location.LocationData

data class GasStationForMapVO(
    val id: Long,
    val name: String,
    val brand: String,
    val iconUrl: String,
    val location: LocationData,
    val color: String,
    val distanceInMeters: Int?,
    val priceInKopecks: Long,
    val fuelType: String
)
