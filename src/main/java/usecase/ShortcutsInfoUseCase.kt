package usecase

import dl.DlEntity
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.rx3.rxSingle
import ru.syredex.android.common.database.Database
import storage.TransportItem

/**
 * The counts the launcher shortcuts show. The profile shortcut reads insuranceCount as "has a
 * vehicle", financeCount as "has tax documents" (INNs) and profileCount as "has a driver licence".
 */
class ShortcutsInfoUseCase(private val database: Database) : SingleUseCase<Unit, ShortcutsInfoUseCase.ShortcutsInfo>() {

    /**
     * finesCount is derived as all fines minus unpaid fines, so it counts the fines not in the
     * unpaid list.
     */
    data class ShortcutsInfo(
        val finesCount: Int,
        val unpaidFinesCount: Int,
        val taxesCount: Int,
        val insuranceCount: Int,
        val financeCount: Int,
        val profileCount: Int
    )

    /**
     * Each source contributes only its first emission, so the counts are a one-time snapshot, and
     * a source that completes without emitting fails the whole zip. The fine streams are cast to
     * lists of unknown type because only their sizes are read. Taxes and INNs are read together in
     * one coroutine. For example, 5 fines with 2 unpaid give finesCount 3 and unpaidFinesCount 2.
     * Subscription runs on the IO scheduler.
     */
    @Suppress("UNCHECKED_CAST")
    override fun execute(params: Unit): Single<ShortcutsInfo> =
        Single.zip(
            (database.fineDao().observeAllFines() as Flowable<List<*>>).firstOrError(),
            (database.fineDao().observeUnpaidFines() as Flowable<List<*>>).firstOrError(),
            database.transportDao().observeAll().firstOrError(),
            database.driverLicense().observeAll().firstOrError(),
            rxSingle { database.taxDao().count() to database.innDao().observeAll().first().size }
        ) { all: List<*>, unpaid: List<*>, transports: List<TransportItem>, licences: List<DlEntity>, (taxes, inns): Pair<Int, Int> ->
            ShortcutsInfo(
                finesCount = all.size - unpaid.size,
                unpaidFinesCount = unpaid.size,
                taxesCount = taxes,
                insuranceCount = transports.size,
                financeCount = inns,
                profileCount = licences.size
            )
        }.subscribeOn(Schedulers.io())
}
