/*
 * Holds the single url string read from a JSON object's url field.
 */
package ru.syredex.android.profile.transport.policy.add

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class LinkResponse(@Json(name = "url") val url: String)
