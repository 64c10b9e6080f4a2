/*
 * Stand-in for Google Maps' GoogleMap (the maps SDK is not served here): keeps the state the app
 * sets on it and calls back the listeners it registers; no map is drawn.
 */
package com.google.android.gms.maps

import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions

class GoogleMap internal constructor() {

    private val uiSettings = UiSettings()
    private val markers = mutableListOf<Marker>()
    private var mapType = MAP_TYPE_NORMAL
    private var camera: CameraUpdate? = null
    private var mapClickListener: OnMapClickListener? = null
    private var markerClickListener: OnMarkerClickListener? = null

    fun getUiSettings(): UiSettings = uiSettings

    fun setPadding(left: Int, top: Int, right: Int, bottom: Int) {}

    fun addMarker(options: MarkerOptions): Marker = Marker(options.position).also { markers += it }

    fun moveCamera(update: CameraUpdate) {
        camera = update
    }

    fun clear() {
        markers.clear()
    }

    fun setMapType(type: Int) {
        mapType = type
    }

    fun setOnMapClickListener(listener: OnMapClickListener?) {
        mapClickListener = listener
    }

    fun setOnMarkerClickListener(listener: OnMarkerClickListener?) {
        markerClickListener = listener
    }

    /** A tap on the map's view: the click listener gets the point under the camera. */
    internal fun tap() {
        camera?.let { mapClickListener?.onMapClick(it.target) }
    }

    fun setOnMapLoadedCallback(callback: OnMapLoadedCallback?) {
        callback?.onMapLoaded()
    }

    fun interface OnMapClickListener {
        fun onMapClick(point: LatLng)
    }

    fun interface OnMarkerClickListener {
        fun onMarkerClick(marker: Marker): Boolean
    }

    fun interface OnMapLoadedCallback {
        fun onMapLoaded()
    }

    companion object {
        const val MAP_TYPE_NONE = 0
        const val MAP_TYPE_NORMAL = 1
    }
}
