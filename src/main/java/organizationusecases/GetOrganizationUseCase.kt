/*
 * Runs a suspend profile request inside an Rx Single. A failed request becomes the Single's error,
 * the organization is searched for across every profile, and transports are gathered only when
 * they are asked for.
 */
package organizationusecases

import api.BackendApi
import io.reactivex.rxjava3.core.Single
import kotlinx.coroutines.rx3.rxSingle
import ru.syredex.android.common.entities.Organization
import ru.syredex.android.profile.entities.Transport
import usecase.SingleUseCase
import util.result.Result2

/**
 * Finds an organization among the user's profiles; with grouping it also gives the transports whose
 * STS is attached to it.
 */
class GetOrganizationUseCase(
    private val api: BackendApi
) : SingleUseCase<GetOrganizationUseCase.GetOrganizationParams, GetOrganizationUseCase.OrganizationWithTransports>() {

    data class GetOrganizationParams(val organizationId: Long, val withTransports: Boolean)

    data class OrganizationWithTransports(val organization: Organization, val transports: List<Transport>)

    override fun execute(params: GetOrganizationParams): Single<OrganizationWithTransports> = rxSingle {
        val profiles = when (val result = api.getProfileList()) {
            is Result2.Success -> result.success.profiles
            is Result2.Failure -> throw result.failure
        }
        /**
         * Profiles are searched in order and the first organization with the id wins; if none
         * matches, the Single fails with NoSuchElementException.
         */
        val organization = profiles.asSequence()
            .flatMap { it.organizations.asSequence() }
            .firstOrNull { it.id == params.organizationId }
            ?: throw NoSuchElementException("Organization ${params.organizationId} not found")
        val transports = if (params.withTransports) {
            // Transports come from all profiles, not only from the one that holds the
            // organization. A transport without STS gives null here and is never kept; for id 7,
            // only transports whose STS organizationId is 7 pass.
            profiles.flatMap { it.transports }.filter { it.sts?.organizationId == params.organizationId }
        } else {
            emptyList()
        }
        OrganizationWithTransports(organization, transports)
    }
}
