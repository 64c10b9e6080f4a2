package organizationusecases

import api.BackendApi
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.schedulers.Schedulers
import usecase.BaseUseCase

/** Removes an organization, by id, from the user's profile. */
class DeleteOrganizationUseCase(private val api: BackendApi) : BaseUseCase<Long>() {

    override fun execute(params: Long): Completable =
        api.deleteOrganization(params).subscribeOn(Schedulers.io())
}
