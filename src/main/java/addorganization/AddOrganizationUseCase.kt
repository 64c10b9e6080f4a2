/*
 * Resolves a profile id with the backend, then posts the request fields to that profile, all
 * inside one Completable; any failed result is thrown and surfaces as that Completable's error.
 */
package addorganization

import api.BackendApi
import io.reactivex.rxjava3.core.Completable
import kotlinx.coroutines.rx3.await
import kotlinx.coroutines.rx3.rxCompletable
import usecase.BaseUseCase
import util.result.Result2

/**
 * Adds the organization to the user's first profile, creating the profile when there is none.
 */
class AddOrganizationUseCase(
    private val api: BackendApi,
) : BaseUseCase<AddOrganizationUseCase.AddOrganizationRequest>() {

    override fun execute(params: AddOrganizationRequest): Completable = rxCompletable {
        // When the list is empty, or its first id is null, the elvis falls through to
        // createProfile, whose failure is thrown before any add.
        val profileId = when (val list = api.getProfileList()) {
            is Result2.Failure -> throw list.failure
            is Result2.Success -> list.success.profiles.firstOrNull()?.id
        } ?: when (val created = api.createProfile()) {
            is Result2.Failure -> throw created.failure
            is Result2.Success -> created.success.id
        }
        // The response value is discarded; only completion or error reaches the subscriber.
        api.addOrganization(profileId, params.toFields()).ignoreElement().await()
    }

    data class AddOrganizationRequest(
        val organizationType: Int,
        val name: String,
        val inn: String,
        val kpp: String,
        val ogrn: String,
        val needConfirmation: Boolean = false,
    ) {
        /**
         * organizationType goes out under the key type; needConfirmation defaults to false.
         */
        fun toFields(): Map<String, Any?> = mapOf(
            "type" to organizationType,
            "name" to name,
            "inn" to inn,
            "kpp" to kpp,
            "ogrn" to ogrn,
            "needConfirmation" to needConfirmation,
        )
    }
}
