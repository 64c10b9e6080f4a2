/*
 * Reads the unpaid-fines stream once and reports its size as a one-shot Single subscribed on IO.
 */
package usecase

import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers
import ru.syredex.android.common.database.Database

/** The number of unpaid fines stored. */
class SubscribeFinesUseCase(private val database: Database) : SingleUseCase<Unit, Int>() {

    /**
     * Only the first emitted list counts, so later database changes are not delivered, and a
     * stream that completes empty fails the Single.
     */
    override fun execute(params: Unit): Single<Int> =
        @Suppress("UNCHECKED_CAST")
        (database.fineDao().observeUnpaidFines() as Flowable<List<*>>)
            .firstOrError()
            .map { it.size }
            .subscribeOn(Schedulers.io())
}
