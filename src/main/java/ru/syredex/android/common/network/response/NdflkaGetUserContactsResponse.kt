/*
 * Carries a user's last name, first name, phone and email from JSON. Each is nullable and defaults
 * to null when its key is missing.
 */
package ru.syredex.android.common.network.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class NdflkaGetUserContactsResponse(
    @Json(name = "lastname") val lastname: String? = null,
    @Json(name = "firstname") val firstname: String? = null,
    @Json(name = "phone") val phone: String? = null,
    @Json(name = "email") val email: String? = null
)
