/*
 * Lists the two debt kinds with their string codes and lets them pass through Android parcels by
 * constant name.
 */
package ru.syredex.android.common.entities

import android.os.Parcel
import android.os.Parcelable

enum class DebtType(val value: String) : Parcelable {
    FINE(value = "fine"),
    TAX(value = "tax");

    companion object {
        /**
         * Exact, case-sensitive match on the code; anything else, for example "Tax", falls back to
         * FINE instead of failing.
         */
        fun fromValue(value: String): DebtType {
            return entries.firstOrNull {
                it.value == value
            } ?: FINE
        }

        @JvmField
        val CREATOR: Parcelable.Creator<DebtType> = ParcelCreator()
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(
        out: Parcel,
        flags: Int,
    ) {
        out.writeString(name)
    }

    class ParcelCreator : Parcelable.Creator<DebtType> {
        override fun createFromParcel(parcel: Parcel): DebtType {
            // Reads the constant name written by writeToParcel, not the lowercase code, so valueOf
            // finds it.
            return DebtType.valueOf(parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<DebtType?> {
            return arrayOfNulls(size)
        }
    }
}
