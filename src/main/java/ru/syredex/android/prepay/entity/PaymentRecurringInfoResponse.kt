/*
 * Wraps the saved bank cards of a recurring-payment reply, defaulting to an empty list. Each
 * BankCard is Parcelable, so ProfilePresenter can pass one to the card editing screen.
 */
package ru.syredex.android.prepay.entity

import android.os.Parcelable
import com.squareup.moshi.Json
import kotlinx.parcelize.Parcelize

class PaymentRecurringInfoResponse(
    @Json(name = "cards") val cards: List<BankCard> = emptyList(),
) {

    /**
     * ProfilePresenter shows only the last four characters of cardNumber.
     */
    @Parcelize
    data class BankCard(
        @Json(name = "id")
        val id: String,
        @Json(name = "number")
        val number: String,
        @Json(name = "cardNumber")
        val cardNumber: String,
        @Json(name = "brand")
        val brand: String,
        @Json(name = "typeCode")
        val typeCode: String,
        @Json(name = "paymentSystem")
        val paymentSystem: String,
        @Json(name = "cardCode")
        val cardCode: String,
    ) : Parcelable
}
