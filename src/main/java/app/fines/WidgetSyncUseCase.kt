package app.fines

import app.series.presenter.WidgetSyncModel
import usecase.BaseUseCase
import filesystem.deleteDir
import X5.b_2
import X5.s_2
import app.ui.ext.buildVehicleDir
import api.BackendApi
import app.ui.observeOnMainThread
import android.content.Context
import ru.syredex.android.common.database.Database

class WidgetSyncUseCase(
    private val context: Context,
    private val api: BackendApi,
    private val database: Database,
    private val widgetSyncModel: WidgetSyncModel
) : BaseUseCase<Long>() {
    override fun execute(stsId: Long): b_2 {
        return loadStsSummaries(stsId).j {
            fetchWidgetData(stsId).c(combineUpdates(stsId, it.first, it.second))
        }.c(b_2.p { widgetSyncModel.sync() }).observeOnMainThread()
    }

    /**
     * Calls the backend deleteTransport for this stsId; nothing is fetched.
     */
    private fun fetchWidgetData(stsId: Long): b_2 = api.deleteTransport(stsId)

    // Maps the record to (number + region, vehicle id or 0)
    private fun loadStsSummaries(stsId: Long): s_2<Pair<String, Long>> =
        database.transportDao().getById(stsId).o {
            // A record with no vehicle id gives 0, and that 0 is then passed to the linked-fine
            // and vehicle deletes.
            Pair((it.document.number + it.document.region), (it.sts?.entity?.id ?: 0L))
        }

    /**
     * prefixForFile is number plus region, e.g. "A123BC" + "77" gives "A123BC77", which names the
     * vehicle directory removed.
     */
    private fun combineUpdates(stsId: Long, prefixForFile: String, vehicleId: Long): b_2 =
        fetchStsRecord(stsId).c(fetchLinkedFines(vehicleId)).c(fetchVehicleById(vehicleId)).c(loadCachedIcon(prefixForFile))

    /**
     * These helpers delete local rows.
     */
    private fun fetchStsRecord(stsId: Long): b_2 = database.transportDao().deleteById(stsId)

    private fun fetchLinkedFines(vehicleId: Long): b_2 = database.linkedFineDao().deleteByVehicleId(vehicleId)

    private fun fetchVehicleById(vehicleId: Long): b_2 = database.vehicleDao().deleteById(vehicleId)

    private fun loadCachedIcon(grz: String): b_2 =
        b_2.q { deleteDir(buildVehicleDir(context, grz)) }.t()
}
