/*
 * Holds a discount's optional end date and full amount, read from JSON through Moshi and passed
 * between Android components as a Parcelable.
 */
package ru.syredex.android.common.entities

import android.os.Parcel
import android.os.Parcelable

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DiscountInfo(
    @Json(name = "discountUntil")
    val discountUntil: String?,
    @Json(name = "fullAmount")
    val fullAmount: Int
) : Parcelable {
    /**
     * Reads fields in the order writeToParcel writes them; discountUntil may come back null,
     * matching its nullable type.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readInt()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(discountUntil)
        parcel.writeInt(fullAmount)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Named CREATOR so that Android finds it as the parcel creator field.
     */
    companion object CREATOR : Parcelable.Creator<DiscountInfo> {
        override fun createFromParcel(parcel: Parcel): DiscountInfo {
            return DiscountInfo(parcel)
        }

        override fun newArray(size: Int): Array<DiscountInfo?> {
            return arrayOfNulls(size)
        }
    }
}
