/*
 * Holds a company record that is read from JSON and passed between screens as a Parcelable, and
 * converts to and from OrganizationEntity. @NullToEmptyString and the "" defaults keep every text
 * property non-null.
 */
package ru.syredex.android.common.entities

import android.os.Parcelable
import com.squareup.moshi.Json
import kotlinx.parcelize.Parcelize
import organization.model.OrganizationEntity
import ru.syredex.android.common.serializers.NullToEmptyString

@Parcelize
data class Organization(
    @Json(name = "id") val id: Long,
    @Json(name = "type") val type: Int,
    @NullToEmptyString @Json(name = "name") val name: String = "",
    @NullToEmptyString @Json(name = "shortName") val shortName: String = "",
    @NullToEmptyString @Json(name = "fullName") val fullName: String = "",
    @NullToEmptyString @Json(name = "officialName") val officialName: String = "",
    @NullToEmptyString @Json(name = "inn") val inn: String = "",
    @NullToEmptyString @Json(name = "kpp") val kpp: String = "",
    @NullToEmptyString @Json(name = "ogrn") val ogrn: String = "",
    @NullToEmptyString @Json(name = "address") val address: String = "",
    @NullToEmptyString @Json(name = "region") val region: String = "",
) : Parcelable {

    /**
     * Copies only the six fields the entity carries. shortName, fullName, officialName, ogrn and
     * region become empty, so a round trip through the entity drops them.
     */
    constructor(entity: OrganizationEntity) : this(
        id = entity.id,
        type = entity.type,
        name = entity.name,
        inn = entity.inn,
        kpp = entity.kpp,
        address = entity.address,
    )

    /**
     * The arguments are positional, with profileId second and type last, so their order must
     * follow OrganizationEntity's constructor.
     */
    fun toEntity(profileId: Long) = OrganizationEntity(id, profileId, name, inn, kpp, address, type)

    val taxCode: String
        get() = inn

    val details: String
        get() = inn

    /**
     * The KPP, empty for an individual entrepreneur, who has none.
     */
    val subtitle: String
        get() = kpp

    val info: String
        get() = address
}
