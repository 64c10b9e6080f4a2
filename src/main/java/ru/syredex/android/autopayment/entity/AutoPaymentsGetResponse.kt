/*
 * Moshi model of the list reply; configurations defaults to an empty list when the field is
 * absent.
 */
package ru.syredex.android.autopayment.entity

import com.squareup.moshi.Json

data class AutoPaymentsGetResponse(
    @Json(name = "configurations") val configurations: List<AutoPayment> = emptyList()
)
