/*
 * Declares the storage contract for organization records and adds one concrete helper that inserts
 * only records not yet stored, by calling getExistingIds and then insertOrganizations.
 */
package organization.model

import io.reactivex.rxjava3.core.Flowable as b_2
import io.reactivex.rxjava3.core.Flowable as h_2
import io.reactivex.rxjava3.core.Single as s_2

abstract class OrganizationRepository {
    abstract fun observeOrganizations(): h_2<List<OrganizationEntity>>
    abstract suspend fun getAll(): List<OrganizationEntity>
    abstract fun observeOrganization(id: Long): b_2<OrganizationEntity>
    abstract fun getOrganization(id: Long): s_2<OrganizationEntity>
    abstract fun getOrganizations(): s_2<List<OrganizationEntity>>
    abstract suspend fun saveAll(organizations: List<OrganizationEntity>)
    abstract suspend fun insertOrganizations(vararg organizations: OrganizationEntity)
    abstract suspend fun getExistingIds(vararg organizations: OrganizationEntity): List<Long>

    // Inserts only the organizations whose ids are not stored yet
    suspend fun excludeKnownOrganizations(vararg organizations: OrganizationEntity) {
        // Example: for ids 1, 2 and 3 with 2 already stored, this returns [2], so only 1 and 3 are
        // inserted.
        val knownOrganizationIds: List<Long> = getExistingIds(*organizations)
        // Still called when every record is known, with an empty array.
        insertOrganizations(
            *organizations
                .filter { it.id !in knownOrganizationIds }
                .toTypedArray()
        )
    }
}
