/*
 * Stand-in for Yandex MapKit's MapObjectCollection, ClusterizedPlacemarkCollection and Cluster
 * (com.yandex.android:maps.mobile, not served here): collections hold their children; nothing is
 * drawn, so no clusters are ever formed.
 */
package com.yandex.mapkit.map

import com.yandex.mapkit.Animation

class MapObjectCollection internal constructor() : MapObject() {

    private val children = mutableListOf<MapObject>()

    fun addCollection(): MapObjectCollection = MapObjectCollection().also { children += it }

    fun addPlacemark(): PlacemarkMapObject = PlacemarkMapObject().also { children += it }

    fun addClusterizedPlacemarkCollection(listener: ClusterListener): ClusterizedPlacemarkCollection =
        ClusterizedPlacemarkCollection(listener).also { children += it }

    fun remove(mapObject: MapObject) {
        require(children.remove(mapObject)) { "The object is not in this collection" }
        mapObject.isValid = false
    }

    fun clear() {
        children.forEach { it.isValid = false }
        children.clear()
    }
}

class ClusterizedPlacemarkCollection internal constructor(private val listener: ClusterListener) : MapObject() {

    private val placemarks = mutableListOf<PlacemarkMapObject>()
    var clusterRadius: Double = 0.0
        private set
    var minZoom: Int = 0
        private set

    fun addPlacemark(): PlacemarkMapObject = PlacemarkMapObject().also { placemarks += it }

    /**
     * Only stores both values: unlike MapKit, which groups the placemarks and reports each cluster
     * to the ClusterListener, no cluster forms here.
     */
    fun clusterPlacemarks(clusterRadius: Double, minZoom: Int) {
        this.clusterRadius = clusterRadius
        this.minZoom = minZoom
    }

    /**
     * Ignores the animation and calls back at once.
     */
    fun setVisible(visible: Boolean, animation: Animation, callback: Callback?) {
        isVisible = visible
        callback?.onTaskFinished()
    }

    fun clear() {
        placemarks.forEach { it.isValid = false }
        placemarks.clear()
    }
}

class Cluster internal constructor(val appearance: PlacemarkMapObject, val placemarks: List<PlacemarkMapObject>) {

    var isValid: Boolean = true
        internal set

    private val tapListeners = mutableListOf<ClusterTapListener>()

    fun addClusterTapListener(listener: ClusterTapListener) {
        tapListeners += listener
    }
}
