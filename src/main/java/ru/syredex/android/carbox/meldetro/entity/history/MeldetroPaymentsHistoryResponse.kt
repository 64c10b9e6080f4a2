/*
 * Wraps the payments list of HistoryPayment entries, empty by default.
 */
package ru.syredex.android.carbox.meldetro.entity.history

import com.squareup.moshi.Json

data class MeldetroPaymentsHistoryResponse(
    @Json(name = "payments")
    val payments: List<HistoryPayment> = emptyList(),
)
