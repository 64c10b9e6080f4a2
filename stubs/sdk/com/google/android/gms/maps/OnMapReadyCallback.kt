/*
 * Stand-in for Google Maps' OnMapReadyCallback (the maps SDK is not served here).
 */
package com.google.android.gms.maps

fun interface OnMapReadyCallback {
    fun onMapReady(map: GoogleMap)
}
