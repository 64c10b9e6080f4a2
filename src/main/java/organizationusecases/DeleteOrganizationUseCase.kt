package organizationusecases

import api.BackendApi
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.schedulers.Schedulers
import kotlinx.coroutines.rx3.rxCompletable
import ru.syredex.android.common.database.Database
import usecase.BaseUseCase

/** Removes an organization, by id, from the user's profile and from the device. */
class DeleteOrganizationUseCase(private val api: BackendApi, private val database: Database) : BaseUseCase<Long>() {

    override fun execute(params: Long): Completable =
        api.deleteOrganization(params)
            .andThen(rxCompletable { database.organizationDao().deleteById(params) })
            .subscribeOn(Schedulers.io())
}
