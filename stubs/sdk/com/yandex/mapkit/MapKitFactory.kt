/*
 * Stand-in for Yandex MapKit's MapKitFactory and MapKit (com.yandex.android:maps.mobile, not
 * served here): tracks initialization and the started state; nothing is rendered.
 */
package com.yandex.mapkit

import android.content.Context

class MapKit internal constructor() {

    var isStarted: Boolean = false
        private set

    fun onStart() {
        isStarted = true
    }

    fun onStop() {
        isStarted = false
    }
}

object MapKitFactory {

    private var instance: MapKit? = null

    @JvmStatic
    fun initialize(context: Context) {
        if (instance == null) instance = MapKit()
    }

    @JvmStatic
    fun getInstance(): MapKit = checkNotNull(instance) { "MapKitFactory.initialize was not called" }
}
