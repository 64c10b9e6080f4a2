/*
 * Holds an auth status reply with a title, message and button text; every field may be null.
 */
package ru.syredex.android.common.network.response

import com.squareup.moshi.Json

data class AuthResponse(
    @Json(name = "status") val status: String? = null,
    @Json(name = "title") val title: String? = null,
    @Json(name = "message") val message: String? = null,
    @Json(name = "buttonText") val buttonText: String? = null
)
