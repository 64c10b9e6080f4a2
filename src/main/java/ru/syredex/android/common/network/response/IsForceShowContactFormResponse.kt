/*
 * Holds one boolean "result" flag read from JSON, read through the AnyBoolean-qualified adapter
 * and defaulting to false when absent.
 */
package ru.syredex.android.common.network.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import ru.syredex.android.common.serializers.AnyBoolean

@JsonClass(generateAdapter = true)
data class IsForceShowContactFormResponse(
    @Json(name = "result") @AnyBoolean val result: Boolean = false
)
