/*
 * Stand-in for Yandex MapKit's Map and MapWindow (com.yandex.android:maps.mobile, not served
 * here): keeps the camera, gesture flags and listeners the app sets; nothing is rendered.
 */
package com.yandex.mapkit.map

import com.yandex.mapkit.Animation
import com.yandex.mapkit.ScreenRect
import com.yandex.mapkit.geometry.Point
import com.yandex.mapkit.logo.Logo

class Map internal constructor() {

    val mapObjects: MapObjectCollection = MapObjectCollection()
    val logo: Logo = Logo()
    val cameraBounds: CameraBounds = CameraBounds()

    var poiLimit: Int? = null
    var isRotateGesturesEnabled: Boolean = true
    var isTiltGesturesEnabled: Boolean = true

    var cameraPosition: CameraPosition = CameraPosition(Point(0.0, 0.0), 0f, 0f, 0f)
        private set

    /** The area around the target that a square window shows at this zoom (360° of longitude at zoom 0). */
    val visibleRegion: VisibleRegion
        get() = cameraPosition.let {
            val half = 180.0 / Math.pow(2.0, it.zoom.toDouble())
            val (lat, lon) = it.target.latitude to it.target.longitude
            VisibleRegion(Point(lat + half, lon - half), Point(lat + half, lon + half), Point(lat - half, lon - half), Point(lat - half, lon + half))
        }

    private val cameraListeners = mutableListOf<CameraListener>()

    /** As on the map's first frame after it starts, a new listener hears the current camera at once. */
    fun addCameraListener(listener: CameraListener) {
        cameraListeners += listener
        listener.onCameraPositionChanged(this, cameraPosition, CameraUpdateReason.APPLICATION, true)
    }

    fun removeCameraListener(listener: CameraListener) {
        cameraListeners -= listener
    }

    fun move(position: CameraPosition) {
        cameraPosition = position
        cameraListeners.toList().forEach { it.onCameraPositionChanged(this, position, CameraUpdateReason.APPLICATION, true) }
    }

    fun move(position: CameraPosition, animation: Animation, cameraCallback: CameraCallback?) {
        move(position)
        cameraCallback?.onMoveFinished(true)
    }

    fun interface CameraCallback {
        fun onMoveFinished(completed: Boolean)
    }
}

class MapWindow internal constructor(private val widthGetter: () -> Int, private val heightGetter: () -> Int) {

    val map: Map = Map()

    var focusRect: ScreenRect? = null

    fun width(): Int = widthGetter()

    fun height(): Int = heightGetter()
}
