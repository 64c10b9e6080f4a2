/*
 * Passport is a document record that implements TaxDocument and converts between Moshi JSON, the
 * PassportEntity storage type and an Android Parcel. birthday is held as a Long marked with the
 * DateTime qualifier. displayName is the only nullable field, and it defaults to null when the
 * JSON key passportName is absent. The companion also offers formatNumber for splitting the
 * number.
 */
package ru.syredex.android.profile.entities

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import passportstorage.PassportEntity
import ru.syredex.android.common.entities.TaxDocument
import ru.syredex.android.common.serializers.DateTime

/**
 * @property surname фамилия
 * @property name имя
 * @property patronymic отчество
 * @property birthday дата рождения
 * @property number номер документа
 * @property displayName название паспорта
 */
@JsonClass(generateAdapter = true)
data class Passport(
    @Json(name = "id") val id: Long,
    @Json(name = "profileDocumentId") val profileDocumentId: Long,
    @Json(name = "surname") val surname: String,
    @Json(name = "name") val name: String,
    @Json(name = "patronymic") val patronymic: String,
    @DateTime @Json(name = "birthday") val birthday: Long,
    @Json(name = "number") override val number: String,
    @Json(name = "passportName") override val displayName: String? = null
) : TaxDocument {

    constructor(entity: PassportEntity) : this(
        id = entity.id,
        profileDocumentId = entity.profileDocumentId,
        surname = entity.surname,
        name = entity.name,
        patronymic = entity.patronymic,
        birthday = entity.birthday,
        number = entity.number,
        displayName = entity.displayName
    )

    fun toEntity(): PassportEntity = PassportEntity(
        id = id,
        profileDocumentId = profileDocumentId,
        surname = surname,
        name = name,
        patronymic = patronymic,
        birthday = birthday,
        number = number,
        displayName = displayName
    )

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Three longs are interleaved with five strings in exactly the order PassportCreator reads
     * them. displayName may be written as null, while the other strings are never null.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(id)
        dest.writeLong(profileDocumentId)
        dest.writeString(surname)
        dest.writeString(name)
        dest.writeString(patronymic)
        dest.writeLong(birthday)
        dest.writeString(number)
        dest.writeString(displayName)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Passport> = PassportCreator()

        /**
         * Вставляет пробел после первых четырёх символов номера
         * @param rawNumber номер паспорта
         * @return номер с пробелом
         */
        fun formatNumber(rawNumber: String): String {
            // slice(0..3) needs at least four characters, and substring(4) takes the rest. For
            // example, "1234567890" becomes "1234 567890", "1234" becomes "1234 " with a trailing
            // space, and "123" throws an index-out-of-bounds exception.
            val prefix = rawNumber.slice(0..3)
            val postfix = rawNumber.substring(4)
            return "$prefix $postfix"
        }
    }

    class PassportCreator : Parcelable.Creator<Passport> {
        override fun createFromParcel(source: Parcel): Passport {
            // The last readString has no !! because displayName is nullable. A null read for any
            // other string throws NullPointerException.
            return Passport(
                source.readLong(),
                source.readLong(),
                source.readString()!!,
                source.readString()!!,
                source.readString()!!,
                source.readLong(),
                source.readString()!!,
                source.readString()
            )
        }

        override fun newArray(size: Int): Array<Passport?> {
            return arrayOfNulls(size)
        }
    }
}
