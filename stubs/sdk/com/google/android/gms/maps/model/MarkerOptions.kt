/*
 * Stand-in for Google Maps' MarkerOptions (the maps SDK is not served here): a builder of the
 * marker position and icon.
 */
package com.google.android.gms.maps.model

class MarkerOptions {

    var position: LatLng = LatLng(0.0, 0.0)
        private set
    var icon: BitmapDescriptor? = null
        private set

    fun position(latLng: LatLng): MarkerOptions = apply { position = latLng }

    fun icon(descriptor: BitmapDescriptor?): MarkerOptions = apply { icon = descriptor }
}
