package transport

import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers
import ru.syredex.android.common.database.Database
import dl.DlEntity
import usecase.SingleUseCase

/**
 * The user's stored documents: each transport's plate number by transport id (null while the
 * transport has none), and the driver licences.
 */
class GetUserUseCase(private val database: Database) :
    SingleUseCase<Unit, Pair<Map<Long, String?>, List<DlEntity>>>() {

    override fun execute(params: Unit): Single<Pair<Map<Long, String?>, List<DlEntity>>> =
        Single.zip(
            database.transportDao().observeAll().firstOrError(),
            database.driverLicense().observeAll().firstOrError()
        ) { transports, licences ->
            transports.associate { it.id to it.plateNumber } to licences
        }.subscribeOn(Schedulers.io())
}
