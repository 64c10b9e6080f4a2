package app.location

import ru.syredex.android.common.entities.location.LocationData

/** [isLive] is false for the last position read back from storage, true for fresh fixes. */
data class LocationDataWrapper(
    val location: LocationData,
    val isLive: Boolean,
)
