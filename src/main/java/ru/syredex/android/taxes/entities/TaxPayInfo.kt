/*
 * The payment record of a tax, read from JSON. Every field is nullable and defaults to null, so a
 * record may hold any subset of values. The class is Parcelable, so it can travel in a Bundle.
 */
package ru.syredex.android.taxes.entities

import android.os.Parcelable
import com.squareup.moshi.Json
import kotlinx.parcelize.Parcelize

@Parcelize
data class TaxPayInfo(
    @Json(name = "number") val number: String? = null,
    @Json(name = "amount") val amount: Long? = null,
    @Json(name = "date") val date: String? = null,
    @Json(name = "payStatus") val payStatus: PayStatus? = null,
    @Json(name = "receiptUrl") val receiptUrl: String? = null,
    @Json(name = "paySum") val paySum: Long? = null,
    @Json(name = "purpose") val purpose: String? = null,
) : Parcelable {

    enum class PayStatus {
        NOT_PAID,
        PAID,
        PAID_FORCE,
        CLOSED,
    }
}
