/*
 * Holds one profile document with its dls, inns, passports and snilses lists, and converts to and
 * from ProfileDocumentEntity by passing only id and profileId.
 */
package ru.syredex.android.profile.entities

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import documentdata.ProfileDocumentEntity
import ru.syredex.android.common.entities.Dl
import ru.syredex.android.common.entities.Inn

@JsonClass(generateAdapter = true)
data class ProfileDocument(
    @Json(name = "id") val id: Long,
    @Json(name = "profileId") var profileId: Long,
    @Json(name = "driverLicenses") val dls: List<Dl> = listOf(),
    @Json(name = "inns") val inns: List<Inn> = listOf(),
    @Json(name = "passports") val passports: List<Passport> = listOf(),
    @Json(name = "snilss") val snilses: List<Snils> = listOf()
) {
    /**
     * Takes only the two ids from the entity, so all four lists start empty.
     */
    constructor(entity: ProfileDocumentEntity) : this(
        id = entity.id,
        profileId = entity.profileId
    )

    /**
     * Because the lists are dropped here, a round trip through the entity loses their contents;
     * profileId is a var, so its current value is what gets written.
     */
    fun toEntity(): ProfileDocumentEntity = ProfileDocumentEntity(
        id,
        profileId
    )
}
