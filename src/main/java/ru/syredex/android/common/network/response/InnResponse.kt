/*
 * Wraps one required Inn under the "inn" key of the JSON.
 */
package ru.syredex.android.common.network.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import ru.syredex.android.common.entities.Inn

@JsonClass(generateAdapter = true)
data class InnResponse(
    @Json(name = "inn") val inn: Inn,
)
