/*
 * Stand-in for Yandex MapKit's Animation (com.yandex.android:maps.mobile, not served here).
 */
package com.yandex.mapkit

class Animation(val type: Type, val duration: Float) {

    enum class Type { SMOOTH, LINEAR }
}
