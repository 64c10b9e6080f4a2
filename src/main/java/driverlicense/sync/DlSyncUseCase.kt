/*
 * Syncs one driver licence through a chain of Rx steps. It reads the stored licence entity and
 * deletes it on the backend, then deletes the local row, and finally asks the widget model to
 * update. An error in any
 * step ends the chain before the later steps and the widget refresh.
 */
package driverlicense.sync

import api.BackendApi
import app.series.presenter.WidgetSyncModel
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers
import ru.syredex.android.common.database.Database
import ru.syredex.android.common.entities.Dl
import usecase.BaseUseCase

class DlSyncUseCase(
    private val api: BackendApi,
    private val database: Database,
    private val widgetSyncModel: WidgetSyncModel
) : BaseUseCase<Long>() {

    override fun execute(id: Long): Completable {
        return syncFines(id)
    }

    private fun syncFines(id: Long): Completable {
        // The remote call's result is dropped: andThen re-emits the locally read Dl, so the later
        // steps use its id. Each andThen step starts only once the step before it has completed.
        return loadDlEntity(id)
            .flatMap { oldDl: Dl -> loadRemoteDl(oldDl.id).andThen(Single.just(oldDl)) }
            .flatMapCompletable { dl: Dl ->
                loadDl(id)
            }
            .andThen(Completable.fromAction { refreshWidget() })
            .run {
                // subscribeOn starts the chain, including the first database read, on io, while
                // observeOn delivers completion or error on the main thread.
                subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
            }
    }

    private fun loadDl(id: Long): Completable {
        return database.driverLicense().fromId(id)
    }

    private fun loadRemoteDl(id: Long): Completable {
        return api.deleteDriverLicense(id)
    }

    private fun loadDlEntity(id: Long): Single<Dl> {
        return database.driverLicense().entity(id).map { Dl(it) }
    }

    private fun refreshWidget() {
        widgetSyncModel.sync()
    }
}
