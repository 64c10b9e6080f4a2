/*
 * Response body wrapping one required Snils value under "snils".
 */
package ru.syredex.android.common.network.response

import com.squareup.moshi.Json
import ru.syredex.android.profile.entities.Snils

data class SnilsResponse(
    @Json(name = "snils") val snils: Snils,
)
