/*
 * Parcelable latitude and longitude pair that Moshi also reads, used for a payment's place.
 */
package ru.syredex.android.carbox.meldetro.entity.gasstation

import android.os.Parcelable
import com.squareup.moshi.Json
import kotlinx.parcelize.Parcelize

@Parcelize
data class Location(
    @Json(name = "latitude")
    val latitude: Double,
    @Json(name = "longitude")
    val longitude: Double,
) : Parcelable
