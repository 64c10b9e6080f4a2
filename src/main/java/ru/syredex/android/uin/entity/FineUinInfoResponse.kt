/*
 * Holds three optional JSON objects read from one response: fine, order and profile. Moshi
 * generates its adapter from the annotation, and any of the three may be null.
 */
package ru.syredex.android.uin.entity

import ru.syredex.android.common.entities.Fine
import ru.syredex.android.common.entities.Order
import ru.syredex.android.profile.entities.Profile
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class FineUinInfoResponse(
    @Json(name = "fine")
    val fine: Fine?,

    @Json(name = "order")
    val order: Order?,

    @Json(name = "profile")
    val profile: Profile?
)
