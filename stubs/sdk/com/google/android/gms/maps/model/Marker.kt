/*
 * Stand-in for Google Maps' Marker (the maps SDK is not served here).
 */
package com.google.android.gms.maps.model

class Marker internal constructor(val position: LatLng)
