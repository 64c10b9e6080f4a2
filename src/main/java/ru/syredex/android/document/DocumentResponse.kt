/*
 * Holds the document URL read from the JSON field url, which must be present.
 */
package ru.syredex.android.document

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DocumentResponse(

    @Json(name = "url")
    val url: String
)
