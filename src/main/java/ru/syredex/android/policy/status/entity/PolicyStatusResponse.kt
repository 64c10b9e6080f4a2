/*
 * The policy status list; generateAdapter makes Moshi's code generator build its adapter at
 * compile time.
 */
package ru.syredex.android.policy.status.entity

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PolicyStatusResponse(
    @Json(name = "items") val items: List<PolicyStatusItem>
)
