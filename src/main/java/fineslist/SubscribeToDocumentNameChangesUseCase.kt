package fineslist

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Flowable
import ru.syredex.android.common.database.Database
import usecase.BaseUseCase

/** Completes at the first change of a vehicle's or driver licence's name after subscribing. */
class SubscribeToDocumentNameChangesUseCase(private val database: Database) : BaseUseCase<Unit>() {

    override fun execute(params: Unit): Completable = Flowable.combineLatest(
        database.transportDao().observeAll(),
        database.driverLicense().observeAll(),
    ) { transports, licences -> transports.map { it.customName } to licences.map { it.number } }
        .distinctUntilChanged()
        .skip(1)
        .firstElement()
        .ignoreElement()
}
