/*
 * Car model of one brand, Parcelable so it can travel in a Bundle payload under "id_model".
 */
package ru.syredex.android.profile.transport.sts.model.entities

import android.os.Parcelable
import com.squareup.moshi.Json
import kotlinx.parcelize.Parcelize

@Parcelize
data class CarModel(
    @Json(name = "id") val id: Int,
    @Json(name = "title") val title: String,
) : Parcelable
