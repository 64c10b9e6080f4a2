/*
 * Response body mapping the driverLicense JSON array to a required, non-null list named dlList.
 */
package ru.syredex.android.common.network.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import ru.syredex.android.common.entities.Dl

@JsonClass(generateAdapter = true)
data class DlListResponse(

    @Json(name = "driverLicense")
    val dlList: List<Dl>
)
