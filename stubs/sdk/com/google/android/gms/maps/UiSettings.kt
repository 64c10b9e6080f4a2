/*
 * Stand-in for Google Maps' UiSettings (the maps SDK is not served here): holds the flags set.
 */
package com.google.android.gms.maps

class UiSettings internal constructor() {

    private var mapToolbarEnabled = true
    private var gesturesEnabled = true

    fun isMapToolbarEnabled(): Boolean = mapToolbarEnabled

    fun setMapToolbarEnabled(enabled: Boolean) {
        mapToolbarEnabled = enabled
    }

    fun setAllGesturesEnabled(enabled: Boolean) {
        gesturesEnabled = enabled
    }
}
