/*
 * Response body wrapping one required Sts value under "sts".
 */
package ru.syredex.android.common.network.response

import com.squareup.moshi.Json
import ru.syredex.android.common.entities.Sts

data class StsResponse(
    @Json(name = "sts") val sts: Sts,
)
