/*
 * Response body whose driverLicense JSON key holds a single required, non-null Dl named dl.
 */
package ru.syredex.android.common.network.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import ru.syredex.android.common.entities.Dl

@JsonClass(generateAdapter = true)
data class DlResponse(

    @Json(name = "driverLicense")
    val dl: Dl
)
