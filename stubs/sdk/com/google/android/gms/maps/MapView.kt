/*
 * Stand-in for Google Maps' MapView (the maps SDK is not served here): an empty frame that hands
 * a GoogleMap stand-in to getMapAsync once created; a tap on it is a tap on the map.
 */
package com.google.android.gms.maps

import android.content.Context
import android.os.Bundle
import android.util.AttributeSet
import android.widget.FrameLayout

class MapView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    private var map: GoogleMap? = null

    init {
        setOnClickListener { map?.tap() }
    }

    fun onCreate(savedInstanceState: Bundle?) {
        if (map == null) map = GoogleMap()
    }

    fun onResume() {}

    fun onPause() {}

    fun onDestroy() {
        map = null
    }

    fun getMapAsync(callback: OnMapReadyCallback) {
        val ready = map ?: GoogleMap().also { map = it }
        post { callback.onMapReady(ready) }
    }
}
