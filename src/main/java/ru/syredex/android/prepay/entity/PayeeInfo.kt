/*
 * One payee's requisites from the backend. Every field is an optional string defaulting to null,
 * and the class is Parcelable so that PaymentInfoResult can carry a list of them.
 */
package ru.syredex.android.prepay.entity

import android.os.Parcelable
import com.squareup.moshi.Json
import kotlinx.parcelize.Parcelize

@Parcelize
data class PayeeInfo(
    @Json(name = "recipient") val recipient: String? = null,
    @Json(name = "inn") val inn: String? = null,
    @Json(name = "kpp") val kpp: String? = null,
    @Json(name = "account") val account: String? = null,
    @Json(name = "bankName") val bankName: String? = null,
    @Json(name = "bik") val bik: String? = null,
    @Json(name = "correspondentAccount") val correspondentAccount: String? = null,
    @Json(name = "kbk") val kbk: String? = null,
) : Parcelable
