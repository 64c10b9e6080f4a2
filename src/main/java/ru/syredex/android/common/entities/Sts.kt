/*
 * Holds an Sts record for a car, read from JSON with several keys renamed (stsNumber, markName,
 * modelName, productionYear), made Parcelable and convertible to StsEntity. organization and
 * isPaid are body properties outside the constructor. They are therefore not parcelled
 * (@IgnoredOnParcel), take no part in equals, hashCode or copy, and are not passed on by toEntity.
 */
package ru.syredex.android.common.entities

import android.os.Parcelable
import app.ui.stripWhitespace
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize
import ru.syredex.android.common.serializers.NullToEmptyString
import sts.StsEntity

/**
 * Read by the checked-in StsJsonAdapter, which sets organization after construction.
 */
@JsonClass(generateAdapter = true)
@Parcelize
data class Sts(
    @Json(name = "id") val id: Long,
    @Json(name = "carId") val transportId: Long,
    @Json(name = "stsNumber") val number: String,
    @NullToEmptyString @Json(name = "issueDate") val issueDate: String = "",
    @NullToEmptyString @Json(name = "markName") val mark: String = "",
    @NullToEmptyString @Json(name = "modelName") val model: String = "",
    @Json(name = "productionYear") val year: Int? = null,
    @Json(name = "enginePower") val enginePower: Double? = null,
    @NullToEmptyString @Json(name = "vin") val vin: String = "",
    @NullToEmptyString @Json(name = "bodyNumber") val bodyNumber: String = "",
    @Json(name = "is127Error") val is127Error: Boolean = false,
    @Json(name = "organizationId") val organizationId: Long? = null,
) : Parcelable {

    /**
     * A copy or an unparcelled instance comes back with null here. Code that needs the
     * organization after parcelling must set it again.
     */
    @IgnoredOnParcel
    @Json(name = "organization")
    var organization: Organization? = null

    /** Whether fines notifications are paid for this STS. */
    @IgnoredOnParcel
    @Json(name = "isPaid")
    var isPaid: Boolean = false

    /**
     * The first four characters of the STS number ("77УХ" in "77 УХ 123456"), spaces ignored.
     */
    val series: String
        get() = number.stripWhitespace().take(4)

    /**
     * Leaves out is127Error, organization and isPaid, which StsEntity does not receive.
     */
    fun toEntity(): StsEntity = StsEntity(
        id = id,
        transportId = transportId,
        number = number,
        issueDate = issueDate,
        mark = mark,
        model = model,
        year = year,
        enginePower = enginePower,
        vin = vin,
        bodyNumber = bodyNumber,
        organizationId = organizationId,
    )
}
