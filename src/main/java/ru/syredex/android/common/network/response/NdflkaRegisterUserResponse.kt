/*
 * Describes the result of a registration call: an optional link and an optional list of per-field
 * errors, each naming a FieldName and a message. FieldName carries the wire string used in JSON,
 * and it also implements Parcelable by its enum name. Its nested Adapter turns any JSON value into
 * a FieldName without ever failing.
 */
package ru.syredex.android.common.network.response

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.FromJson
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.squareup.moshi.JsonReader
import com.squareup.moshi.ToJson

@JsonClass(generateAdapter = true)
data class NdflkaRegisterUserResponse(
    @Json(name = "link") val link: String? = null,
    @Json(name = "errors") val errors: List<NdflkaError>? = null
) {

    @JsonClass(generateAdapter = true)
    data class NdflkaError(
        @Json(name = "field") val field: FieldName = FieldName.UNKNOWN,
        @Json(name = "error") val error: String = ""
    ) {

        enum class FieldName(val value: String) : Parcelable {
            //@formatter:off
            FIRST_NAME("firstname"),
            LAST_NAME("lastname"),
            PHONE("phone"),
            EMAIL("email"),
            UNKNOWN(""); //@formatter:on

            companion object {

                @JvmField
                val CREATOR: Parcelable.Creator<FieldName> = object : Parcelable.Creator<FieldName> {
                    override fun createFromParcel(parcel: Parcel): FieldName {
                        // Reads back the constant name written by writeToParcel, not the JSON
                        // value string.
                        return FieldName.valueOf(parcel.readString()!!)
                    }

                    override fun newArray(size: Int): Array<FieldName?> {
                        return arrayOfNulls(size)
                    }
                }

                fun fromValue(value: String): FieldName {
                    // Unrecognised strings fall back to UNKNOWN instead of throwing.
                    return values().find { it.value == value } ?: UNKNOWN
                }
            }

            override fun describeContents(): Int = 0

            override fun writeToParcel(out: Parcel, flags: Int) {
                out.writeString(name)
            }

            /**
             * Moshi uses these annotated methods once an instance is added to its builder.
             */
            class Adapter {

                @ToJson
                fun toJson(type: FieldName): String {
                    return type.value
                }

                @FromJson
                fun fromJson(reader: JsonReader): FieldName {
                    // Numbers, nulls, objects and arrays are consumed with skipValue, so the
                    // reader stays positioned on the next entry, and they map to UNKNOWN.
                    return when (reader.peek()) {
                        JsonReader.Token.STRING -> fromValue(reader.nextString())
                        else -> {
                            reader.skipValue()
                            UNKNOWN
                        }
                    }
                }
            }
        }
    }
}
