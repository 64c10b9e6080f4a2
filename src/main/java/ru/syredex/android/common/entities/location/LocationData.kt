/*
 * Holds a Parcelable latitude and longitude, with time left null when it is not given.
 */
package ru.syredex.android.common.entities.location

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class LocationData(
    val latitude: Double,
    val longitude: Double,
    val time: Long? = null,
) : Parcelable
