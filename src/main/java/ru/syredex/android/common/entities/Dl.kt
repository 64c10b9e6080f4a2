/*
 * Represents a driver licence record as a value object that moves between three forms: JSON via
 * Moshi, DlEntity, and Android parcels. The secondary constructor and toEntity copy the same nine
 * fields in both directions, so a round trip keeps every value. isFinesLoaded is a mutable flag
 * that the entity and parcel forms carry but the JSON form never does.
 */
package ru.syredex.android.common.entities

import dl.DlEntity

import android.os.Parcel
import android.os.Parcelable

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import utils.formatPlateNumber

import ru.syredex.android.common.serializers.NullToEmptyString

@JsonClass(generateAdapter = true)
data class Dl(
    @Json(name = "id")
    val id: Long,
    @Json(name = "driverLicense")
    val number: String,
    @NullToEmptyString
    @Json(name = "issueDate")
    val issueDate: String = "",
    @NullToEmptyString
    @Json(name = "experienceStartDate")
    val experienceStartDate: String = "",
    @NullToEmptyString
    @Json(name = "name")
    val name: String = "",
    @NullToEmptyString
    @Json(name = "surname")
    val surname: String = "",
    @NullToEmptyString
    @Json(name = "patronymic")
    val patronymic: String = "",
    @Json(name = "profileDocumentId")
    val profileDocumentId: Long = 0L,
    @Transient
    var isFinesLoaded: Boolean = false
) : Parcelable {
    constructor(entity: DlEntity) : this(
        id = entity.id,
        number = entity.number,
        issueDate = entity.issueDate,
        experienceStartDate = entity.experienceStartDate,
        name = entity.name,
        surname = entity.surname,
        patronymic = entity.patronymic,
        profileDocumentId = entity.profileDocumentId,
        isFinesLoaded = entity.isFinesLoaded
    )

    /**
     * Picks the most complete display name available. For example, surname "Ivanov", name "Petr"
     * and patronymic "Sergeevich" give "Ivanov P. S."; without a patronymic the result is "Ivanov
     * P."; a surname without a name gives the surname alone. After that it tries the name, then
     * the patronymic, and with no name parts at all it returns the number passed through
     * formatPlateNumber.
     */
    fun getShortName(): String = when {
        surname.isNotEmpty() && name.isNotEmpty() && patronymic.isNotEmpty() -> {
            "${surname} ${name.first()}. ${patronymic.first()}."
        }

        surname.isNotEmpty() && name.isNotEmpty() -> {
            "${surname} ${name.first()}."
        }

        surname.isNotEmpty() && patronymic.isNotEmpty() || surname.isNotEmpty() -> surname

        name.isNotEmpty() -> name
        patronymic.isNotEmpty() -> patronymic
        else -> number.formatPlateNumber()
    }

    fun toEntity(): DlEntity {
        return DlEntity(
            id = id,
            profileDocumentId = profileDocumentId,
            number = number,
            issueDate = issueDate,
            experienceStartDate = experienceStartDate,
            name = name,
            surname = surname,
            patronymic = patronymic,
            isFinesLoaded = isFinesLoaded
        )
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Field order here must match createFromParcel exactly; the Boolean is written as 1 or 0
     * because it is stored as an Int.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeLong(id)
        out.writeString(number)
        out.writeString(issueDate)
        out.writeString(experienceStartDate)
        out.writeString(name)
        out.writeString(surname)
        out.writeString(patronymic)
        out.writeLong(profileDocumentId)
        out.writeInt(if (isFinesLoaded) 1 else 0)
    }

    class ParcelCreator : Parcelable.Creator<Dl> {
        /**
         * Every string is read with !!, which holds because the constructor's String fields are
         * non-null and writeToParcel always writes all of them.
         */
        override fun createFromParcel(`in`: Parcel): Dl {
            return Dl(
                id = `in`.readLong(),
                number = `in`.readString()!!,
                issueDate = `in`.readString()!!,
                experienceStartDate = `in`.readString()!!,
                name = `in`.readString()!!,
                surname = `in`.readString()!!,
                patronymic = `in`.readString()!!,
                profileDocumentId = `in`.readLong(),
                isFinesLoaded = `in`.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<Dl?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        /**
         * Exposed as a static CREATOR field, which Android requires for a Parcelable.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<Dl> = ParcelCreator()
    }
}
