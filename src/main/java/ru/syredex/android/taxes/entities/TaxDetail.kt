/*
 * Holds one title–value detail read from JSON, with a MAIN or ADDITIONAL type. The constructor
 * defaults leave info null and description empty, and the class can travel in a Bundle.
 */
package ru.syredex.android.taxes.entities

import android.os.Parcelable
import com.squareup.moshi.Json
import kotlinx.parcelize.Parcelize

@Parcelize
data class TaxDetail(
    @Json(name = "title") val title: String,
    @Json(name = "value") val value: String,
    @Json(name = "info") val info: String? = null,
    @Json(name = "description") val description: String = "",
    @Json(name = "type") val type: Type,
) : Parcelable {

    enum class Type {
        MAIN,
        ADDITIONAL,
    }
}
