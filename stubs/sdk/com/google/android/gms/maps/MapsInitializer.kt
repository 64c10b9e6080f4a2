/*
 * Stand-in for Google Maps' MapsInitializer (the maps SDK is not served here): nothing to set up.
 */
package com.google.android.gms.maps

import android.content.Context

object MapsInitializer {

    @JvmStatic
    fun initialize(context: Context): Int = 0
}
