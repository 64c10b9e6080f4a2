package app.gasstation.model

import ru.syredex.android.common.entities.location.LocationData

/** A station's price marker: the price label and its background colour string, e.g. "#FF0000". */
data class GasStationMapItem(
    val location: LocationData,
    val title: String,
    val color: String?,
)
