/*
 * Gives one snapshot of the organizations stored on the device. It takes the first list the DAO
 * stream emits, converts each row to an Organization and does the read on the IO scheduler.
 */
package organizations

import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers
import ru.syredex.android.common.database.Database
import ru.syredex.android.common.entities.Organization
import usecase.SingleUseCase

class GetOrganizationsUseCase(
    private val database: Database
) : SingleUseCase<Unit, List<Organization>>() {

    override fun execute(params: Unit): Single<List<Organization>> = database.organizationDao()
        .observeAll()
        .firstOrError()
        .map { entities -> entities.map(::Organization) }
        .subscribeOn(Schedulers.io())
}
