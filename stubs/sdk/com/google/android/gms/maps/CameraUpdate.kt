/*
 * Stand-in for Google Maps' CameraUpdate (the maps SDK is not served here).
 */
package com.google.android.gms.maps

import com.google.android.gms.maps.model.LatLng

class CameraUpdate internal constructor(val target: LatLng, val zoom: Float)
