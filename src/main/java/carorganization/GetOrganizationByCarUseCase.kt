/*
 * Fetches the organization linked to a car. The Long parameter is passed unchanged to the
 * backend's organization-by-car request, with no mapping or caching.
 */
package carorganization

import api.BackendApi
import io.reactivex.rxjava3.core.Single
import ru.syredex.android.common.network.response.OrganizationByCarResponse
import usecase.SingleUseCase

class GetOrganizationByCarUseCase(
    private val api: BackendApi,
) : SingleUseCase<Long, OrganizationByCarResponse>() {

    override fun execute(params: Long): Single<OrganizationByCarResponse> = api.getOrganizationByCar(params)
}
