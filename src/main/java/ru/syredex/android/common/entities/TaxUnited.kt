/*
 * Holds a combined tax summary from JSON with its document, total and optional upcoming amount.
 * history and details are empty lists when absent.
 */
package ru.syredex.android.common.entities

import com.squareup.moshi.Json
import data.tax.TaxEntryEntity
import ru.syredex.android.taxes.entities.TaxDetailShort

data class TaxUnited(
    @Json(name = "id") val id: Long,
    @Json(name = "description") val description: String,
    @Json(name = "document") val document: Tax.Document,
    @Json(name = "amount") val amount: Long,
    @Json(name = "amountUpcoming") val amountUpcoming: Long? = null,
    @Json(name = "history") val history: List<TaxEntryEntity<*>> = emptyList(),
    @Json(name = "details") val details: List<TaxDetailShort> = emptyList(),
)
