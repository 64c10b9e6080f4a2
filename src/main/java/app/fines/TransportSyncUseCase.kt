/*
 * Saves vehicle edits to the backend and then brings local data in line with the result. The
 * transport returned by the server is stored locally. When isGrzChanged is set, the vehicle's
 * linked fines and STS record are deleted and its image directory is removed. The fine sync flag
 * is raised after the database steps. All steps are chained with andThen, so each one starts only
 * after the previous one completes, and an error skips the rest.
 */
package app.fines

import android.content.Context
import api.BackendApi
import app.ui.ext.buildVehicleDir
import app.ui.observeOnMainThread
import sync.FineSyncModel
import io.reactivex.rxjava3.core.Completable
import kotlinx.coroutines.rx3.rxCompletable
import ru.syredex.android.common.database.Database
import usecase.BaseUseCase
import io.reactivex.rxjava3.core.Single
import java.io.File

class TransportSyncUseCase(
    private val context: Context,
    private val api: BackendApi,
    private val database: Database,
    private val fineSyncModel: FineSyncModel
) : BaseUseCase<TransportSyncUseCase.Params>() {

    data class Params(
        val transportId: Long,
        val number: String,
        val region: String,
        val customName: String,
        val isGrzChanged: Boolean,
        val stsId: Long
    )

    override fun execute(params: Params): Completable {
        val transportCompletable = api.updateTransport(
            params.transportId,
            params.number,
            params.region,
            params.customName
        )
            .map { response ->
                val transport = response.transport
                // A changed plate marks fines as not loaded, so the stored transport does not keep
                // fines from the old plate.
                transport.isFinesLoaded = if (params.isGrzChanged) false else transport.isFinesLoaded
                transport
            }
            .flatMapCompletable { transport ->
                rxCompletable {
                    database.transportDao().insert(transport.toEntity())
                }
            }
            .andThen(
                if (params.isGrzChanged) {
                    // Linked fines are deleted before the STS record itself. These Completables
                    // are created when execute runs, but subscribed only after the insert
                    // finishes.
                    database.stsDao().deleteLinkedFines(params.stsId)
                        .andThen(database.stsDao().deleteById(params.stsId))
                } else {
                    Completable.complete()
                }
            )
            .andThen(Completable.fromAction { fineSyncModel.setSyncNeeded(true) })
            .andThen(
                Completable.fromAction {
                    if (params.isGrzChanged) {
                        // The directory key joins number and region without a separator, so number
                        // "X1" and region "50" give "X150".
                        File(context.buildVehicleDir("${params.number}${params.region}").toString()).deleteRecursively()
                    }
                }.cache()
            )
        return transportCompletable.observeOnMainThread()
    }
}
