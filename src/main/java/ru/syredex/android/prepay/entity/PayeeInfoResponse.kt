/*
 * A payee info reply: payer may be null, and payees defaults to empty.
 */
package ru.syredex.android.prepay.entity

import com.squareup.moshi.Json

data class PayeeInfoResponse(
    @Json(name = "payer") val payer: Person? = null,
    @Json(name = "payees") val payees: List<PayeeInfo> = emptyList(),
)
