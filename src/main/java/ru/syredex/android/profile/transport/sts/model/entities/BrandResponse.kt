/*
 * Moshi model of the brand list response, read from its JSON "brands" array.
 */
package ru.syredex.android.profile.transport.sts.model.entities

import com.squareup.moshi.Json

data class BrandResponse(
    @Json(name = "brands") val brands: List<CarBrand> = emptyList(),
)
