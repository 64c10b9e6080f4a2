package ru.syredex.android.common.entities.location

/** Location availability as reported by app.location2.LocationSource. */
enum class LocationStatus {
    /** No location permission, or the fused client refused the request. */
    NO_PERMISSION,

    /** Permission granted but the GPS provider is off. */
    ENABLED_AND_GPS_OFF,

    /** GPS on, only the coarse permission granted. */
    ENABLED_ONLY_COARSE,

    /** GPS on and the fine permission granted. */
    ENABLED_FINE,
}
