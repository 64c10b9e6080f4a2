/*
 * Stand-in for Yandex MapKit's CameraPosition, CameraUpdateReason, VisibleRegion and CameraBounds
 * (com.yandex.android:maps.mobile, not served here).
 */
package com.yandex.mapkit.map

import com.yandex.mapkit.geometry.Point

class CameraPosition(val target: Point, val zoom: Float, val azimuth: Float, val tilt: Float)

enum class CameraUpdateReason { GESTURES, APPLICATION }

class VisibleRegion(val topLeft: Point, val topRight: Point, val bottomLeft: Point, val bottomRight: Point)

class CameraBounds internal constructor() {

    var minZoomPreference: Float = 0f
        private set

    fun setMinZoomPreference(zoom: Float) {
        minZoomPreference = zoom
    }
}
