/*
 * Holds an optional tax and a required profile read from one JSON response. Moshi generates its
 * adapter from the annotation, and the Kotlin type keeps profile non-null.
 */
package ru.syredex.android.uin.entity

import ru.syredex.android.common.entities.Tax
import ru.syredex.android.profile.entities.Profile
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class TaxUinInfoResponse(
    @Json(name = "tax")
    val tax: Tax?,

    @Json(name = "profile")
    val profile: Profile,
)
