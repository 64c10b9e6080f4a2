/*
 * Response body wrapping the "banks" list, which defaults to an empty list.
 */
package ru.syredex.android.common.network.response

import com.squareup.moshi.Json

data class VelriZaResponse(
    @Json(name = "banks")
    val banks: List<Bank> = emptyList(),
)
