/*
 * Moshi body that names a policy by its series and number only.
 */
package ru.syredex.android.galmelor.policy.info

import com.squareup.moshi.Json

data class DeleteGalmelorPolicyRequest(
    @Json(name = "series")
    val series: String,
    @Json(name = "number")
    val number: String,
)
