/*
 * An id paired with an on/off state defaulting to false.
 */
package ru.syredex.android.common.entities

import com.squareup.moshi.Json

data class Feature(
    @Json(name = "id") val id: Int,
    @Json(name = "isEnabled") val isEnabled: Boolean = false,
)
