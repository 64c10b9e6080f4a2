/*
 * Moshi-read "photos" string list, empty when the key is absent.
 */
package ru.syredex.android.fines.details.entity

import com.squareup.moshi.Json

data class FinePhotosResponse(
    @Json(name = "photos") val photos: List<String> = emptyList(),
)
