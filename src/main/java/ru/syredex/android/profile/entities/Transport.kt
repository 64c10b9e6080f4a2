/*
 * Holds one vehicle of a profile, as read from JSON and as kept in local storage, and works out
 * the label shown for it. Moshi fills the identity fields, the plate parts and the five attached
 * documents. The TransportItem constructor and toEntity carry only the identity, plate and fines
 * fields, so documents never pass through storage. isFinesLoaded and finesCount exist only locally
 * and are left out of the JSON.
 */
package ru.syredex.android.profile.entities

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import utils.formatPlateNumber
import kotlinx.parcelize.Parcelize
import ru.syredex.android.common.entities.Policy
import ru.syredex.android.common.entities.Sts
import ru.syredex.android.common.serializers.NullToEmptyString
import storage.TransportItem
import ru.syredex.android.profile.entities.Dc as VehicleCard

/**
 * equals and hashCode below compare every constructor property, including the two local-only ones,
 * so two copies that differ only in fines state are unequal.
 */
@JsonClass(generateAdapter = true)
@Parcelize
data class Transport(
    @Json(name = "id")
    val id: Long,
    @Json(name = "profileId")
    val profileId: Long,
    @NullToEmptyString
    @Json(name = "customName")
    val customName: String,
    @Json(name = "vehiclePlateNumber")
    val plateNumber: String?,
    @Json(name = "vehiclePlateRegion")
    val plateRegion: String?,

    // Nullable при десериализации (Moshi).

    @Json(name = "sts")
    var sts: Sts? = null,
    @Json(name = "pts")
    var pts: Pts? = null,
    @Json(name = "diagnosticCard")
    var dc: VehicleCard? = null,
    @Json(name = "insurancePolicy")
    var policy: Policy? = null,
    @Json(name = "carOwner")
    var transportOwner: TransportOwner? = null,

    // Local state, not part of the JSON.
    @Transient
    var isFinesLoaded: Boolean = false,
    @Transient
    private val finesCount: Int = 0,
) : Parcelable {

    /**
     * Joins number and region with one space, so "A123BC" and "77" give "A123BC 77"; if either
     * part is null the result is empty rather than half a plate.
     */
    val vehiclePlate: String
        get() = if (plateNumber != null && plateRegion != null) "$plateNumber $plateRegion" else ""

    val displayName: String
        get() {
            if (customName.isNotEmpty()) return customName
            // Brand and model are used only when both are non-empty. Otherwise the fallback order
            // is plate, then the formatted STS number, then an empty string. Example: empty
            // customName, brand "B" and model "M" give "B M".
            if (sts?.mark.isNullOrEmpty() || sts?.model.isNullOrEmpty()) {
                if (vehiclePlate.isNotEmpty()) {
                    return vehiclePlate
                }
                sts?.number?.let { number ->
                    return number.formatPlateNumber()
                }
                return ""
            } else {
                return "${sts?.mark} ${sts?.model}"
            }
        }

    val hasStsNumber: Boolean
        get() {
            // True whenever an STS exists with a non-null series; the number field is not checked.
            return sts?.series != null
        }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Transport) return false

        if (id != other.id) return false
        if (profileId != other.profileId) return false
        if (customName != other.customName) return false
        if (plateNumber != other.plateNumber) return false
        if (plateRegion != other.plateRegion) return false
        if (sts != other.sts) return false
        if (pts != other.pts) return false
        if (dc != other.dc) return false
        if (policy != other.policy) return false
        if (transportOwner != other.transportOwner) return false
        if (isFinesLoaded != other.isFinesLoaded) return false
        if (finesCount != other.finesCount) return false

        return true
    }

    /**
     * Mixes the same twelve properties as equals with the 31 multiplier, so equal objects hash
     * equally; null properties add 0.
     */
    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + profileId.hashCode()
        result = 31 * result + customName.hashCode()
        result = 31 * result + (plateNumber?.hashCode() ?: 0)
        result = 31 * result + (plateRegion?.hashCode() ?: 0)
        result = 31 * result + (sts?.hashCode() ?: 0)
        result = 31 * result + (pts?.hashCode() ?: 0)
        result = 31 * result + (dc?.hashCode() ?: 0)
        result = 31 * result + (policy?.hashCode() ?: 0)
        result = 31 * result + (transportOwner?.hashCode() ?: 0)
        result = 31 * result + isFinesLoaded.hashCode()
        result = 31 * result + finesCount
        return result
    }

    /**
     * All documents start null here and must be set later through the var fields.
     */
    constructor(entity: TransportItem) : this(
        id = entity.id,
        profileId = entity.profileId,
        customName = entity.customName,
        plateNumber = entity.plateNumber,
        plateRegion = entity.plateRegion,
        finesCount = entity.finesCount,
        isFinesLoaded = entity.isFinesLoaded,
        sts = null, pts = null, dc = null, policy = null, transportOwner = null,
    )

    fun toEntity(): TransportItem {
        return TransportItem(
            id = id,
            profileId = profileId,
            customName = customName,
            plateNumber = plateNumber,
            plateRegion = plateRegion,
            finesCount = finesCount,
            isFinesLoaded = isFinesLoaded,
        )
    }
}
