/*
 * Stand-in for Yandex MapKit's ScreenPoint and ScreenRect (com.yandex.android:maps.mobile, not
 * served here).
 */
package com.yandex.mapkit

class ScreenPoint(val x: Float, val y: Float)

class ScreenRect(val topLeft: ScreenPoint, val bottomRight: ScreenPoint)
