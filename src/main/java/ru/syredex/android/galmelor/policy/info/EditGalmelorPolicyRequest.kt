package ru.syredex.android.galmelor.policy.info

import com.squareup.moshi.Json

/**
 * expirationDate is sent as a yyyy-MM-dd string.
 */
data class EditGalmelorPolicyRequest(
    @Json(name = "rsaId")
    val rsaId: Long?,
    @Json(name = "series")
    val series: String,
    @Json(name = "number")
    val number: String,
    @Json(name = "licensePlate")
    val licensePlate: String,
    @Json(name = "expirationDate")
    val expirationDate: String,
)
