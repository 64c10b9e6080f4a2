/*
 * Carries one policy number, which Moshi writes as the JSON field policyNumber.
 */
package ru.syredex.android.galmelor.settings.entity

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ZenraTroRequest(
  @Json(name = "policyNumber") val policyNumber: String,
)
