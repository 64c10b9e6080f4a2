package transporttables

import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.BiFunction
import io.reactivex.rxjava3.schedulers.Schedulers
import ru.syredex.android.common.database.Database
import storage.TransportItem
import usecase.SingleUseCase

/**
 * Waits for the first change of the transport or driver-licence table after subscribing and gives
 * the plate ("number" + "region") of the newest transport then stored.
 */
class SubscribeToTransportAndDlTablesUseCase(private val database: Database) : SingleUseCase<Unit, String>() {

    override fun execute(params: Unit): Single<String> =
        Flowable.combineLatest(
            database.transportDao().observeAll(),
            database.driverLicense().observeAll(),
            BiFunction { transports: List<TransportItem>, _: Any -> transports }
        )
            .skip(1)
            .map { transports -> transports.maxByOrNull { it.id }?.let { "${it.plateNumber.orEmpty()}${it.plateRegion.orEmpty()}" }.orEmpty() }
            .filter { it.isNotEmpty() }
            .firstOrError()
            .subscribeOn(Schedulers.io())
}
