/*
 * Carries the status of a payment order file as an int.
 */
package ru.syredex.android.common.network.response

import com.squareup.moshi.Json

data class PaymentOrderFileStatusResponse(
    @Json(name = "status") val status: Int,
)
