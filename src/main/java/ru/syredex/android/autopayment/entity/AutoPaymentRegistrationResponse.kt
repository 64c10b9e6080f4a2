/*
 * Moshi model of the registration reply; url defaults to null when the reply has none.
 */
package ru.syredex.android.autopayment.entity

import com.squareup.moshi.Json

data class AutoPaymentRegistrationResponse(
    @Json(name = "url") val url: String? = null,
)
