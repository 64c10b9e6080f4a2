/*
 * Holds an email address and a message from a response, each defaulting to an empty string when
 * its key is absent.
 */
package ru.syredex.android.common.network.response

import ru.syredex.android.common.serializers.NullToEmptyString

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class EmailResponse(
    @NullToEmptyString @Json(name = "email") val email: String = "",
    @NullToEmptyString @Json(name = "message") val message: String = ""
)
