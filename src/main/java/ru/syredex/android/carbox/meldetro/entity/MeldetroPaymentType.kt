/*
 * Describes one way to pay: a method, an optional saved card's number and name, an optional
 * default flag and a fee percentage. It is Parcelable so it can travel in a Bundle. Moshi maps
 * each Method constant from its lowercase wire name, and value repeats that name for use in code.
 */
package ru.syredex.android.carbox.meldetro.entity

import android.os.Parcelable
import com.squareup.moshi.Json
import kotlinx.parcelize.Parcelize

@Parcelize
data class MeldetroPaymentType(
    @Json(name = "method")
    val method: Method,
    @Json(name = "cardNumber")
    val cardNumber: String? = null,
    @Json(name = "cardName")
    val cardName: String? = null,
    @Json(name = "isDefault")
    val isDefault: Boolean? = null,
    @Json(name = "feePercent")
    val feePercent: Int,
) : Parcelable {

    enum class Method(val value: String) {
        @Json(name = "sbp")
        SBP("sbp"),

        @Json(name = "card_recurrent")
        CARD_RECURRENT("card_recurrent"),

        @Json(name = "card")
        CARD("card"),
    }
}
