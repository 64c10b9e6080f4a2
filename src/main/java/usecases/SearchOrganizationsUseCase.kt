/*
 * Searches organizations by query and emits the response's list, passed through
 * observeOnMainThreadSingle before delivery.
 */
package usecases

import api.BackendApi
import app.ui.observeOnMainThreadSingle
import io.reactivex.rxjava3.core.Single
import ru.syredex.android.common.entities.Organization

class SearchOrganizationsUseCase(private val api: BackendApi) {

    fun search(query: String): Single<List<Organization>> =
        api.searchOrganizations(query)
            .map { it.organizations }
            .observeOnMainThreadSingle()
}
