/*
 * Response body that carries only the numeric id under "id".
 */
package ru.syredex.android.common.network.response

import com.squareup.moshi.Json

data class ProfileResponse(
    @Json(name = "id") val id: Long,
)
