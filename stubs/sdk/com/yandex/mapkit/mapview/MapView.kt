/*
 * Stand-in for Yandex MapKit's MapView (com.yandex.android:maps.mobile, not served here): an empty
 * frame owning one MapWindow.
 */
package com.yandex.mapkit.mapview

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import com.yandex.mapkit.map.MapWindow

class MapView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : FrameLayout(context, attrs) {

    val mapWindow: MapWindow = MapWindow({ width }, { height })

    var isStarted: Boolean = false
        private set

    var isInteractive: Boolean = true

    fun setNoninteractive(noninteractive: Boolean) {
        isInteractive = !noninteractive
    }

    fun onStart() {
        isStarted = true
    }

    fun onStop() {
        isStarted = false
    }
}
