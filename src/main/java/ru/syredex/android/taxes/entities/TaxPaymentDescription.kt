/*
 * Optional title, text, button text and url read from JSON. Each defaults to null, and the class
 * is Parcelable for passing in a Bundle.
 */
package ru.syredex.android.taxes.entities

import android.os.Parcelable
import com.squareup.moshi.Json
import kotlinx.parcelize.Parcelize

@Parcelize
data class TaxPaymentDescription(
    @Json(name = "title") val title: String? = null,
    @Json(name = "text") val text: String? = null,
    @Json(name = "buttonText") val buttonText: String? = null,
    @Json(name = "url") val url: String? = null,
) : Parcelable
