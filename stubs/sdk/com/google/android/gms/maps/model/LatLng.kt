/*
 * Stand-in for Google Maps' LatLng (the maps SDK is not served here): a parcelable pair of
 * coordinates in degrees, with only the members the app uses.
 */
package com.google.android.gms.maps.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class LatLng(val latitude: Double, val longitude: Double) : Parcelable
