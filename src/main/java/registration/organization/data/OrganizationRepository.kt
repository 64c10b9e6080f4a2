/*
 * Exposes the backend organization search as a suspend call with a query.
 */
package registration.organization.data

import api.BackendApi

class OrganizationRepository(
    private val apiService: BackendApi
) {

    suspend fun searchOrganizations(q: String) = apiService.searchOrganizations(q)
}
