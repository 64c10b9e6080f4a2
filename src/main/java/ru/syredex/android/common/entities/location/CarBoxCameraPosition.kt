package ru.syredex.android.common.entities.location

data class CarBoxCameraPosition(
    val target: LocationData,
    val topLeft: LocationData? = null,
    val bottomRight: LocationData? = null,
    val zoom: Float,
    val hasFocusRect: Boolean = false,
) {

    companion object {

        private const val DEFAULT_ZOOM = 10f

        /** Moscow centre, where the map opens before the user's position is known. */
        fun createDefault() = CarBoxCameraPosition(
            target = LocationData(55.755814, 37.617635),
            zoom = DEFAULT_ZOOM,
        )
    }
}
