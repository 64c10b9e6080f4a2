/*
 * Carries a number, a replaced flag, a type string and a private timestamp across Android parcels.
 * writeToParcel and createFromParcel must keep the same field order: long, int, string, string.
 * Any change to one order must be made in the other.
 */
package ru.syredex.android.uin.entity

import android.os.Parcel
import android.os.Parcelable

class UinInfoNumberData(
    private val timestamp: Long,

    val replaced: Boolean,
    val number: String,
    val newNumberType: String
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.run {
            writeLong(timestamp)

            // The boolean is stored as an int, 1 for true and 0 for false. On reading, any
            // non-zero value counts as true.
            writeInt(if (replaced) 1 else 0)
            writeString(number)
            writeString(newNumberType)
        }
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<UinInfoNumberData> = CreatorImpl()
    }

    class CreatorImpl : Parcelable.Creator<UinInfoNumberData> {

        /**
         * The reads follow the write order exactly. The non-null assertions throw if the parcel
         * holds a null string in either string slot.
         */
        override fun createFromParcel(source: Parcel): UinInfoNumberData {
            return UinInfoNumberData(
                timestamp = source.readLong(),

                replaced = source.readInt() != 0,
                number = source.readString()!!,
                newNumberType = source.readString()!!
            )
        }

        /**
         * Returns an array of the requested size filled with nulls, for the platform to fill.
         */
        override fun newArray(size: Int): Array<UinInfoNumberData?> {
            return arrayOfNulls(size)
        }
    }
}
