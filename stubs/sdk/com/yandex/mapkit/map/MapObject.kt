/*
 * Stand-in for Yandex MapKit's MapObject, PlacemarkMapObject and IconStyle
 * (com.yandex.android:maps.mobile, not served here): objects keep what the app sets on them and
 * stay valid until removed from their collection.
 */
package com.yandex.mapkit.map

import android.graphics.PointF
import com.yandex.mapkit.geometry.Point
import com.yandex.runtime.image.ImageProvider
import com.yandex.runtime.ui_view.ViewProvider

open class MapObject internal constructor() {

    var isValid: Boolean = true
        internal set
    var userData: Any? = null
    var zIndex: Float = 0f
    var isVisible: Boolean = true

    internal val tapListeners = mutableListOf<MapObjectTapListener>()

    fun addTapListener(listener: MapObjectTapListener) {
        tapListeners += listener
    }

    fun removeTapListener(listener: MapObjectTapListener) {
        tapListeners -= listener
    }
}

class IconStyle {
    var anchor: PointF? = null
}

class PlacemarkMapObject internal constructor() : MapObject() {

    var geometry: Point = Point(0.0, 0.0)
    var isDraggable: Boolean = false
    var icon: ImageProvider? = null
        private set
    var viewProvider: ViewProvider? = null
        private set
    var iconStyle: IconStyle = IconStyle()
        private set

    fun setIcon(image: ImageProvider) {
        icon = image
    }

    fun setView(view: ViewProvider) {
        viewProvider = view
    }

    fun setIconStyle(style: IconStyle) {
        iconStyle = style
    }
}
