/*
 * Dc holds one card record and converts it between three forms: Moshi JSON, where the keys carId
 * and cardNumber map to transportId and number; the VehicleCardEntity storage type, through the
 * secondary constructor and asEntity; and an Android Parcel, through writeToParcel and
 * VehicleCardCreator. The Parcel write and read sides must list the four fields in the same order.
 */
package ru.syredex.android.profile.entities

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import dcstorage.VehicleCardEntity
import ru.syredex.android.common.serializers.NullToEmptyString

@JsonClass(generateAdapter = true)
data class Dc(
    @Json(name = "id") val id: Long,
    @Json(name = "carId") val transportId: Long,
    @Json(name = "cardNumber") val number: String,
    @Json(name = "issueDate") @NullToEmptyString val issueDate: String
) : Parcelable {

    constructor(entity: VehicleCardEntity) : this(
        id = entity.id,
        transportId = entity.carId,
        number = entity.cardNumber,
        issueDate = entity.issueDate
    )

    fun asEntity(): VehicleCardEntity = VehicleCardEntity(
        id = id,
        carId = transportId,
        cardNumber = number,
        issueDate = issueDate
    )

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The fields go out as two longs and then two strings. createFromParcel reads them back by
     * position, so reordering them here without the same change there swaps values.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(id)
        dest.writeLong(transportId)
        dest.writeString(number)
        dest.writeString(issueDate)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Dc> = VehicleCardCreator()
    }

    class VehicleCardCreator : Parcelable.Creator<Dc> {
        /**
         * The !! assertions hold because writeToParcel writes only non-null strings.
         */
        override fun createFromParcel(source: Parcel): Dc {
            return Dc(
                source.readLong(),
                source.readLong(),
                source.readString()!!,
                source.readString()!!
            )
        }

        override fun newArray(size: Int): Array<Dc?> {
            return arrayOfNulls(size)
        }
    }
}
