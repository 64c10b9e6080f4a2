/*
 * Stand-in for Yandex MapKit's geometry Point (com.yandex.android:maps.mobile, not served here).
 */
package com.yandex.mapkit.geometry

class Point(val latitude: Double, val longitude: Double)
