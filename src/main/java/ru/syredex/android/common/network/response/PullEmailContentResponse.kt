/*
 * Response body wrapping one required Content value under "content".
 */
package ru.syredex.android.common.network.response

import com.squareup.moshi.Json

data class PullEmailContentResponse(
    @Json(name = "content") val content: Content,
)
