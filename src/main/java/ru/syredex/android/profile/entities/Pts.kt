/*
 * Describes a Pts record that is read from JSON through a generated Moshi adapter and passed
 * around as Parcelable. toEntity converts it into a PtsEntity.
 */
package ru.syredex.android.profile.entities

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize
import pts.PtsEntity
import ru.syredex.android.common.serializers.NullToEmptyString

/**
 * The four text fields carry NullToEmptyString and default to "", while the engine volume and both
 * weights stay nullable Doubles. The number property is read from the key "ptsNumber".
 */
@JsonClass(generateAdapter = true)
@Parcelize
data class Pts(
    @Json(name = "id") val id: Long,
    @Json(name = "carId") val carId: Long,
    @Json(name = "ptsNumber") val number: String,
    @Json(name = "issueDate") @NullToEmptyString val issueDate: String = "",
    @Json(name = "engineModel") @NullToEmptyString val engineModel: String = "",
    @Json(name = "engineNumber") @NullToEmptyString val engineNumber: String = "",
    @Json(name = "engineVolume") val engineVolume: Double? = null,
    @Json(name = "color") @NullToEmptyString val color: String = "",
    @Json(name = "grossWeight") val grossWeight: Double? = null,
    @Json(name = "unladenWeight") val unladenWeight: Double? = null
) : Parcelable {

    /**
     * Copies every field one to one, except carId, which becomes transportId.
     */
    fun toEntity(): PtsEntity = PtsEntity(
        id = id,
        transportId = carId,
        number = number,
        issueDate = issueDate,
        engineModel = engineModel,
        engineNumber = engineNumber,
        engineVolume = engineVolume,
        color = color,
        grossWeight = grossWeight,
        unladenWeight = unladenWeight,
    )
}
