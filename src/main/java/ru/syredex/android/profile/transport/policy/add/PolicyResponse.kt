/*
 * Holds the Policy parsed from the policy field of a JSON response object.
 */
package ru.syredex.android.profile.transport.policy.add

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import ru.syredex.android.common.entities.Policy

@JsonClass(generateAdapter = true)
data class PolicyResponse(@Json(name = "policy") val policy: Policy)
