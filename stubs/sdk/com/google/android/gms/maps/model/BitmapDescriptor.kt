/*
 * Stand-in for Google Maps' BitmapDescriptor (the maps SDK is not served here).
 */
package com.google.android.gms.maps.model

class BitmapDescriptor internal constructor(val resourceId: Int)
