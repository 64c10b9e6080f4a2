/*
 * Sends edited PTS fields to the server, then stores the returned PTS locally and emits what
 * savePts gives back.
 */
package usecase

import api.BackendApi
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers
import ru.syredex.android.common.database.Database
import ru.syredex.android.profile.entities.Pts
import ru.syredex.android.profile.transport.pts.ProfilePtsPresenter

internal class UpdatePtsUseCase(private val api: BackendApi, private val database: Database) : SingleUseCase<UpdatePtsUseCase.Params, Pts>() {

    /**
     * The Pts from the response goes into savePts, and that Single's value is what subscribers
     * receive. All of the work subscribes on IO.
     */
    override fun execute(params: Params): Single<Pts> =
        api.updatePts(params.id, params.data.toMap()).map { it.pts }.flatMap { database.savePts(it) }.subscribeOn(Schedulers.io())

    data class Params(val id: Long, val data: ProfilePtsPresenter.PtsData)
}
