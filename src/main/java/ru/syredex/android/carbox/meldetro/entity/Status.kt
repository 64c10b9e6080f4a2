/*
 * Models an order's lifecycle as an enum keyed by a lowercase wire string. It provides a lookup
 * that falls back to ERROR, a check for final states, Parcelable support and a JSON adapter. JSON
 * carries the value field, while parcels carry the constant name, so the two forms are not
 * interchangeable.
 */
package ru.syredex.android.carbox.meldetro.entity

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.FromJson
import com.squareup.moshi.JsonReader
import com.squareup.moshi.ToJson

enum class Status(val value: String) : Parcelable {
    INITIAL("initial"),
    SENT("sent"),
    ACCEPTED("accepted"),
    FUELING("fueling"),
    VOLUME("volume"),
    FUELING_IN_PROGRESS("fueling_in_progress"),
    COMPLETED("completed"),
    CANCELED("canceled"),
    WAIT_FOR_PAYMENT("wait_for_payment"),
    PAYMENT_FAIL("payment_fail"),
    ERROR("error");

    companion object {

        fun fromValue(value: String?): Status {
            // Unknown or null input maps to ERROR, so "refunded" and null both yield ERROR and
            // callers never receive null.
            return Status.values().find { it.value == value } ?: ERROR
        }

        fun Status.isTerminal(): Boolean {
            return when (this) {
                // ERROR is terminal, so unrecognised server values also count as final.
                COMPLETED, CANCELED, ERROR, PAYMENT_FAIL -> true
                else -> false
            }
        }

        @JvmField
        val CREATOR: Parcelable.Creator<Status> = object : Parcelable.Creator<Status> {
            override fun createFromParcel(parcel: Parcel): Status {
                // Reads the constant name that writeToParcel wrote, not value, and valueOf throws
                // if the name matches no constant.
                return valueOf(parcel.readString()!!)
            }

            override fun newArray(size: Int): Array<Status?> {
                return arrayOfNulls(size)
            }
        }
    }

    class Adapter {
        @FromJson
        fun fromJson(reader: JsonReader): Status = when (reader.peek()) {
            JsonReader.Token.STRING -> {
                fromValue(reader.nextString())
            }

            else -> {
                // Non-string tokens are consumed so the reader stays aligned, and they map to
                // ERROR like unknown strings.
                reader.skipValue()
                ERROR
            }
        }

        @ToJson
        fun toJson(orderStatus: Status): String {
            return orderStatus.value
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flg: Int) {
        out.writeString(name)
    }
}
