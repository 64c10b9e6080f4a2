/*
 * Sends a transport's STS number to the backend, stores the STS that comes back, marks widget and
 * fine data as needing sync, and then deletes that transport's local row by id. run starts the
 * chain built in loadSts and adds the same two trailing calls as TransportLoadUseCase. The private
 * helpers each cover one step, and loadSts calls them in the fixed order request, save, flag
 * update, delete.
 */
package sts.sync

import api.BackendApi
import app.series.presenter.WidgetSyncModel
import app.ui.stripWhitespace
import usecase.SingleUseCase
import kotlinx.coroutines.rx3.rxCompletable as e_2
import coroutine.CoroutineDispatcherProvider
import sync.FineSyncModel
import io.reactivex.rxjava3.core.Completable as b_2
import io.reactivex.rxjava3.core.Single as s_2
import ru.syredex.android.common.database.Database
import ru.syredex.android.common.entities.Sts
import ru.syredex.android.common.network.response.StsResponse

class StsSyncUseCase(
    private val api: BackendApi,
    private val database: Database,
    private val fineSyncModel: FineSyncModel,
    private val widgetSyncModel: WidgetSyncModel,
    private val coroutineDispatcherProvider: CoroutineDispatcherProvider
) : SingleUseCase<StsSyncUseCase.Params, Sts>() {

    /**
     * transportId serves both as the backend path argument and as the key of the local row deleted
     * at the end.
     */
    data class Params(val transportId: Long, val stsNumber: String)

    override fun execute(params: Params): s_2<Sts> = loadSts(transportId = params.transportId, stsNumber = params.stsNumber)
        .subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
        .observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())

    /**
     * The steps are chained in the written order. Each step after the first receives the Sts taken
     * from the response, so saving and flagging act on that one value. Deletion uses the
     * transportId parameter instead.
     */
    private fun loadSts(transportId: Long, stsNumber: String): s_2<Sts> = requestSts(
        transportId = transportId,
        stsNumber = stsNumber
    )
        .map { it.sts }
        .flatMap { saveSts(it).andThen(s_2.just(it)) }
        .flatMap { updateSyncState().andThen(s_2.just(it)) }
        .flatMap { removeTransport(transportId).andThen(s_2.just(it)) }

    /**
     * The body is a one-entry map under the key stsNumber, holding the number after
     * stripWhitespace. The transport id travels separately as the first argument.
     */
    private fun requestSts(transportId: Long, stsNumber: String): s_2<StsResponse> = api.updateSts(
        transportId,
        mapOf("stsNumber" to stsNumber.stripWhitespace())
    )

    private fun removeTransport(transportId: Long): b_2 = database.transportDao().deleteById(transportId)

    /**
     * The insert runs inside a block given the io() dispatcher, and the Sts is converted with
     * toEntity before it is written.
     */
    private fun saveSts(sts: Sts): b_2 = coroutineDispatcherProvider.ioDispatcher.run {
        e_2(this) {
            database.stsDao().insert(sts.toEntity())
        }
    }

    /**
     * Both flags are set inside one b_2, widget first and then fines, so they change together when
     * the chain reaches this step.
     */
    private fun updateSyncState(): b_2 = b_2.fromAction {
        widgetSyncModel.setSyncNeeded(true)
        fineSyncModel.setSyncNeeded(true)
    }
}
