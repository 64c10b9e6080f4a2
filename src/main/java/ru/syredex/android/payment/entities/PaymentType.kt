/*
 * Lists the payment methods with their wire strings, mapped for Moshi by @Json names. Each
 * constant can be written to and read from a Parcel. fromValue maps a raw string back to a
 * constant.
 */
package ru.syredex.android.payment.entities

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json

enum class PaymentType(val value: String) : Parcelable {
    @Json(name = "CARD")
    CARD("CARD"),

    @Json(name = "GOOGLEPAY")
    GOOGLEPAY("GOOGLEPAY"),

    @Json(name = "SBP")
    SBP("SBP"),

    @Json(name = "SBP_SBER")
    SBP_SBER("SBP_SBER");

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<PaymentType> = object : Parcelable.Creator<PaymentType> {
            override fun createFromParcel(parcel: Parcel): PaymentType {
                val name = parcel.readString()
                // valueOf throws on a name that matches no constant. This differs from fromValue,
                // which falls back.
                return PaymentType.valueOf(name!!)
            }

            override fun newArray(size: Int): Array<PaymentType?> {
                return arrayOfNulls(size)
            }
        }

        // Unknown values fall back to CARD
        fun fromValue(value: String): PaymentType {
            return values().find { it.value == value } ?: CARD
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(this.name)
    }
}
