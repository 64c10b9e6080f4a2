/*
 * Chains the STS update, the owner request and the local write in one Single on the io scheduler,
 * reusing saveStsAndOwner from the add use case. A failed STS update skips both the owner request
 * and the write. A failed owner request leaves the updated STS out of the database.
 */
package stsusecase

import api.BackendApi
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers
import ru.syredex.android.common.database.Database
import ru.syredex.android.common.entities.Sts
import ru.syredex.android.profile.entities.TransportOwner
import ru.syredex.android.profile.transport.sts.ProfileStsPresenter
import usecase.SingleUseCase

/**
 * Saves the edited STS, then the owner: an existing owner is patched, otherwise one is created for
 * the STS's transport; both answers are stored.
 */
class UpdateStsAndOwnerUseCase(private val api: BackendApi, private val database: Database) :
    SingleUseCase<UpdateStsAndOwnerUseCase.Params, Pair<Sts, TransportOwner?>>() {

    /**
     * A null ownerId means no owner is known yet; oldSts supplies the transport id for that case.
     */
    class Params(
        val stsId: Long,
        val oldSts: Sts,
        val stsData: ProfileStsPresenter.StsData,
        val ownerId: Long?,
        val transportOwnerData: ProfileStsPresenter.TransportOwnerData
    )

    override fun execute(params: Params): Single<Pair<Sts, TransportOwner?>> =
        api.updateSts(params.stsId, params.stsData.toRequestMap())
            .flatMap { stsResponse ->
                val ownerMap = params.transportOwnerData.toRequestMap()
                /**
                 * With ownerId 7 the owner with that id is patched; with null the fields go to the
                 * transport endpoint using oldSts.transportId.
                 */
                val ownerRequest = params.ownerId
                    ?.let { api.updateTransportOwner(it, ownerMap) }
                    ?: api.getTransportOwner(params.oldSts.transportId, ownerMap)
                ownerRequest.map<Pair<Sts, TransportOwner?>> { stsResponse.sts to it.transportOwner }
            }
            .flatMap { database.saveStsAndOwner(it) }
            .subscribeOn(Schedulers.io())
}
