/*
 * Gives the stored transports once, as the first emission of the table's observing query,
 * subscribed on the IO scheduler.
 */
package transports

import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers
import ru.syredex.android.common.database.Database
import storage.TransportItem
import usecase.SingleUseCase

class GetTransportsUseCase(private val database: Database) : SingleUseCase<Unit, List<TransportItem>>() {

    override fun execute(params: Unit): Single<List<TransportItem>> =
        database.transportDao().observeAll().firstOrError().subscribeOn(Schedulers.io())
}
