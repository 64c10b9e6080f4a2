/*
 * Resolves a profile id with suspending calls, then awaits the Rx organization request, all inside
 * one Completable, so a failure at any step errors it.
 */
package usecases

import api.BackendApi
import io.reactivex.rxjava3.core.Completable
import kotlinx.coroutines.rx3.await
import kotlinx.coroutines.rx3.rxCompletable
import usecase.BaseUseCase
import util.result.Result2

/**
 * Adds an organization found by search to the user's first profile (created when there is none),
 * optionally linking it to a transport.
 */
class AddOrganizationUseCase(
    private val api: BackendApi,
) : BaseUseCase<AddOrganizationUseCase.Params>() {

    override fun execute(params: Params): Completable = rxCompletable {
        // A failed list request throws. A successful but empty list falls through the elvis to
        // createProfile, whose failure also throws.
        val profileId = when (val list = api.getProfileList()) {
            is Result2.Failure -> throw list.failure
            is Result2.Success -> list.success.profiles.firstOrNull()?.id
        } ?: when (val created = api.createProfile()) {
            is Result2.Failure -> throw created.failure
            is Result2.Success -> created.success.id
        }
        // Only completion matters here: the response value is dropped, and await suspends until
        // the request finishes or fails.
        api.addOrganization(profileId, params.toFields()).ignoreElement().await()
    }

    data class Params(
        val type: Int,
        val shortName: String,
        val fullName: String,
        val officialName: String,
        val inn: String,
        val organizationId: Long,
        val transportId: Long?,
    ) {
        /**
         * Null values are filtered out, so with no transportId the key is left out rather than
         * sent as null.
         */
        fun toFields(): Map<String, Any?> = mapOf(
            "type" to type,
            "shortName" to shortName,
            "fullName" to fullName,
            "officialName" to officialName,
            "inn" to inn,
            "organizationId" to organizationId,
            "transportId" to transportId,
        ).filterValues { it != null }
    }
}
