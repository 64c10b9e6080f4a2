/*
 * Holds a profile with its documents, transports and organizations, each list empty when the JSON
 * omits it; transports comes from the JSON key cars.
 */
package ru.syredex.android.profile.entities

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import profiledata.ProfileEntity
import ru.syredex.android.common.entities.Organization

@JsonClass(generateAdapter = true)
data class Profile(
    @Json(name = "id") val id: Long,
    @Json(name = "profileDocuments") val profileDocuments: List<ProfileDocument> = arrayListOf(),
    @Json(name = "cars") val transports: List<Transport> = arrayListOf(),
    @Json(name = "profileOrganizations") val organizations: List<Organization> = arrayListOf()
) {
    /**
     * Only the id is passed on; the three lists are not carried into the entity.
     */
    fun toEntity(): ProfileEntity = ProfileEntity(id)
}
