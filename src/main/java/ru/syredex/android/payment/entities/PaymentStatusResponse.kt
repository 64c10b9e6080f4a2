/*
 * A payment status from the server, mapped to one of three constants.
 */
package ru.syredex.android.payment.entities

import com.squareup.moshi.Json

data class PaymentStatusResponse(
    @Json(name = "status")
    val status: Status,
) {

    /**
     * The JSON names match the uppercase constant names exactly.
     */
    enum class Status {
        @Json(name = "SUCCESS")
        SUCCESS,

        @Json(name = "ERROR")
        ERROR,

        @Json(name = "PRE_SUCCESS")
        PRE_SUCCESS,
    }
}
