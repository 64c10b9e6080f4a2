/*
 * Response body with a required numeric user id and an optional phone and email.
 */
package ru.syredex.android.common.network.response

import com.squareup.moshi.Json

data class UserResponse(
    @Json(name = "id") val id: Long,
    @Json(name = "phone") val phone: String? = null,
    @Json(name = "email") val email: String? = null
)
