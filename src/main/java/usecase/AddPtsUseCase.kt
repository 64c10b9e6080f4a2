/*
 * Adds a PTS to a vehicle on the server and then stores the returned PTS, emitting it once it is
 * saved.
 */
package usecase

import api.BackendApi
import io.reactivex.rxjava3.core.Single
import kotlinx.coroutines.rx3.rxCompletable
import io.reactivex.rxjava3.schedulers.Schedulers
import ru.syredex.android.common.database.Database
import ru.syredex.android.profile.entities.Pts
import ru.syredex.android.profile.transport.pts.ProfilePtsPresenter

internal class AddPtsUseCase(private val api: BackendApi, private val database: Database) : SingleUseCase<AddPtsUseCase.Params, Pts>() {

    /**
     * subscribeOn moves the subscription to the io scheduler. An error from the request or from
     * the save fails the Single and skips the later steps.
     */
    override fun execute(params: Params): Single<Pts> =
        api.addPts(params.transportId, params.data.toMap()).map { it.pts }.flatMap { database.savePts(it) }.subscribeOn(Schedulers.io())

    data class Params(val transportId: Long, val data: ProfilePtsPresenter.PtsData)
}

/** Stores the PTS as the server answered it. */
internal fun Database.savePts(pts: Pts): Single<Pts> =
    rxCompletable { ptsDao().upsert(arrayOf(pts.toEntity())) }.toSingleDefault(pts)
