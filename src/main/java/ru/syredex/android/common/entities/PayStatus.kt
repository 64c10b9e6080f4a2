/*
 * Holds one step of a payment's status, read from JSON with @AnyBoolean on both flags. It is made
 * Parcelable by hand rather than by @Parcelize.
 */
package ru.syredex.android.common.entities

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import ru.syredex.android.common.serializers.AnyBoolean

data class PayStatus(
    @Json(name = "position") val position: Int,
    @Json(name = "status") @AnyBoolean val isDone: Boolean,
    @Json(name = "isDiscountPayment") @AnyBoolean val isDiscountPayment: Boolean = false,
    @Json(name = "date") val date: String?,
    @Json(name = "text") val text: String?
) : Parcelable {

    override fun describeContents(): Int = 0

    /**
     * Writes position, then both flags as 1 or 0, then date and text. createFromParcel reads the
     * same five values in this order, so both sides must change together.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(position)
        parcel.writeInt(if (isDone) 1 else 0)
        parcel.writeInt(if (isDiscountPayment) 1 else 0)
        parcel.writeString(date)
        parcel.writeString(text)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PayStatus> = object : Parcelable.Creator<PayStatus> {
            // Any non-zero int reads as true. A null date or text survives the trip, since
            // writeString and readString carry null.
            override fun createFromParcel(parcel: Parcel) = PayStatus(
                parcel.readInt(),
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readString(),
                parcel.readString()
            )

            override fun newArray(size: Int): Array<PayStatus?> = arrayOfNulls(size)
        }
    }
}
