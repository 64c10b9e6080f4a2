/*
 * Body of the add-policy call, serialised by Moshi under the names given in @Json. expirationDate
 * carries the yyyy-MM-dd text built by the presenter.
 */
package ru.syredex.android.galmelor.policy.add

import com.squareup.moshi.Json

data class AddGalmelorPolicyRequest(
    @Json(name = "series")
    val series: String,
    @Json(name = "number")
    val number: String,
    @Json(name = "licensePlate")
    val licensePlate: String,
    @Json(name = "expirationDate")
    val expirationDate: String,
)
