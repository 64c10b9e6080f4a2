/*
 * Removes a transport and everything tied to it. It reads the plate text and linked sts id, asks
 * the backend to delete the car, deletes local rows and the plate-named directory, then calls
 * widgetSyncModel.sync. Steps run strictly in sequence, so any failure stops the later ones.
 */
package app.fines

import app.series.presenter.WidgetSyncModel
import usecase.BaseUseCase
import filesystem.deleteDir
import io.reactivex.rxjava3.core.Completable as b_2
import io.reactivex.rxjava3.core.Single as s_2
import app.ui.ext.buildVehicleDir
import api.BackendApi
import app.ui.observeOnMainThread
import android.content.Context
import io.reactivex.rxjava3.schedulers.Schedulers
import ru.syredex.android.common.database.Database

class WidgetSyncUseCase(
    private val context: Context,
    private val api: BackendApi,
    private val database: Database,
    private val widgetSyncModel: WidgetSyncModel
) : BaseUseCase<Long>() {
    /**
     * The summary is read first, while the transport row still exists; sync runs only if every
     * earlier step completes.
     */
    override fun execute(stsId: Long): b_2 {
        return loadStsSummaries(stsId).flatMapCompletable {
            fetchWidgetData(stsId).andThen(combineUpdates(stsId, it.first, it.second))
        }.andThen(b_2.fromAction { widgetSyncModel.sync() }).observeOnMainThread()
    }

    private fun fetchWidgetData(stsId: Long): b_2 = api.deleteCar(stsId)

    // Maps the record to (number + region, vehicle id or 0)
    private fun loadStsSummaries(stsId: Long): s_2<Pair<String, Long>> =
        database.transportDao().getById(stsId).map {
            // Example: plate A123BC with region 77 gives A123BC77; with no linked sts the id is
            // 0L, and the later deletes receive that 0L.
            Pair((it.document.plateNumber.orEmpty() + it.document.plateRegion.orEmpty()), (it.sts?.id ?: 0L))
        }
            .subscribeOn(Schedulers.io())

    private fun combineUpdates(stsId: Long, prefixForFile: String, vehicleId: Long): b_2 =
        fetchStsRecord(stsId).andThen(fetchLinkedFines(vehicleId)).andThen(fetchVehicleById(vehicleId)).andThen(loadCachedIcon(prefixForFile))

    private fun fetchStsRecord(stsId: Long): b_2 = database.transportDao().deleteById(stsId)

    private fun fetchLinkedFines(vehicleId: Long): b_2 = database.stsDao().deleteLinkedFines(vehicleId)

    private fun fetchVehicleById(vehicleId: Long): b_2 = database.stsDao().deleteById(vehicleId)

    /**
     * Errors from removing the directory are swallowed, so a missing folder does not fail the
     * whole chain.
     */
    private fun loadCachedIcon(grz: String): b_2 =
        b_2.fromAction { deleteDir(context.buildVehicleDir(grz)) }.onErrorComplete()
}
