/*
 * Stand-in for Google Maps' BitmapDescriptorFactory (the maps SDK is not served here).
 */
package com.google.android.gms.maps.model

object BitmapDescriptorFactory {

    @JvmStatic
    fun fromResource(resourceId: Int): BitmapDescriptor = BitmapDescriptor(resourceId)
}
