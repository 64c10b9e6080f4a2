/*
 * Holds the registered owner of one vehicle, readable by Moshi and passable through a Parcel, and
 * converts to and from the TransportOwner2 record. The four text fields default to empty strings
 * and carry the NullToEmptyString qualifier.
 */
package ru.syredex.android.profile.entities

import android.os.Parcelable

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import kotlinx.parcelize.Parcelize

import transport.TransportOwner as TransportOwner2

import ru.syredex.android.common.serializers.NullToEmptyString

@JsonClass(generateAdapter = true)
@Parcelize
data class TransportOwner(
    /** Owner Id */
    @Json(name = "id")
    val id: Long,
    /** Transport Id */
    @Json(name = "carId")
    val carId: Long,
    @Json(name = "surname")
    @NullToEmptyString
    val surname: String = "",
    @Json(name = "name")
    @NullToEmptyString
    val name: String = "",
    @Json(name = "patronymic")
    @NullToEmptyString
    val patronymic: String = "",
    @Json(name = "registrationAddress")
    @NullToEmptyString
    val address: String = "",
) : Parcelable {

    /**
     * Maps ownerId to id and transportId to carId; toEntity reverses this, so a round trip keeps
     * all six values.
     */
    constructor(entity: TransportOwner2) : this(
        id = entity.id,
        carId = entity.transportId,
        surname = entity.surname,
        name = entity.name,
        patronymic = entity.patronymic,
        address = entity.address,
    )

    fun toEntity(): TransportOwner2 {
        return TransportOwner2(
            id = id,
            transportId = carId,
            surname = surname,
            name = name,
            patronymic = patronymic,
            address = address,
        )
    }
}
