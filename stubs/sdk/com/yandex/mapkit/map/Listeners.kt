/*
 * Stand-in for Yandex MapKit's map listener interfaces (com.yandex.android:maps.mobile, not
 * served here).
 */
package com.yandex.mapkit.map

import com.yandex.mapkit.geometry.Point

/**
 * Callbacks for camera moves, taps, new clusters and finished tasks.
 */
fun interface CameraListener {
    fun onCameraPositionChanged(map: Map, cameraPosition: CameraPosition, cameraUpdateReason: CameraUpdateReason, finished: Boolean)
}

fun interface MapObjectTapListener {
    fun onMapObjectTap(mapObject: MapObject, point: Point): Boolean
}

fun interface ClusterListener {
    fun onClusterAdded(cluster: Cluster)
}

fun interface ClusterTapListener {
    fun onClusterTap(cluster: Cluster): Boolean
}

fun interface Callback {
    fun onTaskFinished()
}
