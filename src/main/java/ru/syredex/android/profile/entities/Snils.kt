/*
 * Holds a Snils record that moves between three forms. It maps to JSON through the Moshi adapter
 * requested by @JsonClass under the @Json key names, to SnilsEntity through the secondary
 * constructor and toEntity, and to Parcel through CREATOR and writeToParcel.
 */
package ru.syredex.android.profile.entities

import android.os.Parcel
import android.os.Parcelable

import data.snils.SnilsEntity

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import ru.syredex.android.common.entities.TaxDocument

@JsonClass(generateAdapter = true)
data class Snils(
    @Json(name = "id") val id: Long,
    @Json(name = "profileDocumentId") val profileDocumentId: Long,
    @Json(name = "snils") override val number: String,
    @Json(name = "surname") val surname: String? = null,
    @Json(name = "name") val name: String? = null,
    @Json(name = "patronymic") val patronymic: String? = null,
    @Json(name = "snilsName") override val displayName: String? = null
) : TaxDocument {

    /**
     * Copies fields in primary-constructor order and must stay aligned with toEntity so a round
     * trip keeps every value.
     */
    constructor(entity: SnilsEntity) : this(
        entity.id,
        entity.profileDocumentId,
        entity.number,
        entity.surname,
        entity.name,
        entity.patronymic,
        entity.displayName
    )

    companion object {

        @JvmField
        val CREATOR = object : Parcelable.Creator<Snils> {

            // Reads in exactly the order writeToParcel writes. The !! on the third read holds
            // because number is non-null when written.
            override fun createFromParcel(parcel: Parcel): Snils {
                return Snils(
                    parcel.readLong(), parcel.readLong(), parcel.readString()!!, parcel.readString(),
                    parcel.readString(), parcel.readString(), parcel.readString()
                )
            }

            override fun newArray(size: Int): Array<Snils?> {
                return arrayOfNulls(size)
            }
        }

        // Splits the first 11 characters into groups of 3-3-3 and 2, so "12345678901" gives
        // "123-456-789 01". Characters beyond 11 are dropped, and shorter input throws
        // StringIndexOutOfBoundsException.
        fun formatNumber(rawNumber: String): String {
            val first = rawNumber.substring(0, 3)
            val second = rawNumber.substring(3, 6)
            val third = rawNumber.substring(6, 9)
            val last = rawNumber.substring(9, 11)
            return "$first-$second-$third $last"
        }
    }

    fun toEntity(): SnilsEntity {
        return SnilsEntity(
            id,
            profileDocumentId,
            number,
            surname,
            name,
            patronymic,
            displayName
        )
    }

    override fun describeContents(): Int = 0

    /**
     * Field order must match createFromParcel, since Parcel values carry no names.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeLong(id)
        out.writeLong(profileDocumentId)
        out.writeString(number)
        out.writeString(surname)
        out.writeString(name)
        out.writeString(patronymic)
        out.writeString(displayName)
    }
}
