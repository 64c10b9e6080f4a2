/*
 * A title and a description read from JSON, where the description defaults to empty.
 */
package ru.syredex.android.taxes.entities

import com.squareup.moshi.Json

data class TaxDetailShort(
    @Json(name = "title") val title: String,
    @Json(name = "description") val description: String = "",
)
