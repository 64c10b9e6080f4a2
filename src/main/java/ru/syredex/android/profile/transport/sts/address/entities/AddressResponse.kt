/*
 * Moshi model of the address suggestion response, holding the JSON "suggestions" strings.
 */
package ru.syredex.android.profile.transport.sts.address.entities

import com.squareup.moshi.Json

data class AddressResponse(
    @Json(name = "suggestions") val suggestions: List<String> = emptyList()
)
