/*
 * Response body wrapping one required Pts value under "pts".
 */
package ru.syredex.android.common.network.response

import com.squareup.moshi.Json
import ru.syredex.android.profile.entities.Pts

data class PtsResponse(
    @Json(name = "pts") val pts: Pts,
)
