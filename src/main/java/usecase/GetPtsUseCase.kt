/*
 * Wraps a DAO read as a Single use case, mapping the stored row to the profile's Pts.
 */
package usecase

import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers
import ru.syredex.android.common.database.Database
import ru.syredex.android.common.database.transport.toPts
import ru.syredex.android.profile.entities.Pts

/** Reads one stored PTS by id. */
class GetPtsUseCase(private val database: Database) : SingleUseCase<Long, Pts>() {

    /**
     * Subscribing on the io scheduler keeps the database read off the caller's thread.
     */
    override fun execute(params: Long): Single<Pts> =
        database.ptsDao().loadEntity(params).map { it.toPts() }.subscribeOn(Schedulers.io())
}
