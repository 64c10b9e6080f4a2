/*
 * One Single chain: the STS request runs first, its answer is carried into the owner request, and
 * the pair is written through saveStsAndOwner, which emits the same pair after the write. Each
 * step starts only after the previous one succeeds, so a failed STS request sends no owner data
 * and writes nothing. Subscription happens on the io scheduler.
 */
package stsusecase

import api.BackendApi
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers
import kotlinx.coroutines.rx3.rxCompletable
import ru.syredex.android.common.database.Database
import ru.syredex.android.common.entities.Sts
import ru.syredex.android.profile.entities.TransportOwner
import ru.syredex.android.profile.transport.sts.ProfileStsPresenter
import usecase.SingleUseCase

/** Adds an STS to a transport and then sends the owner fields for that transport; both answers are stored. */
class AddStsAndOwnerUseCase(private val api: BackendApi, private val database: Database) :
    SingleUseCase<AddStsAndOwnerUseCase.Params, Pair<Sts, TransportOwner?>>() {

    /**
     * Inputs are the transport id and the STS and owner form data, each turned into a request map.
     */
    class Params(
        val transportId: Long,
        val stsData: ProfileStsPresenter.StsData,
        val transportOwnerData: ProfileStsPresenter.TransportOwnerData
    )

    /**
     * The owner request runs inside flatMap so its answer can be paired with stsResponse.sts; the
     * owner half of the pair is typed as nullable.
     */
    override fun execute(params: Params): Single<Pair<Sts, TransportOwner?>> =
        api.addTransportSts(params.transportId, params.stsData.toRequestMap())
            .flatMap { stsResponse ->
                api.getTransportOwner(params.transportId, params.transportOwnerData.toRequestMap())
                    .map<Pair<Sts, TransportOwner?>> { stsResponse.sts to it.transportOwner }
            }
            .flatMap { database.saveStsAndOwner(it) }
            .subscribeOn(Schedulers.io())
}

/** Stores the STS and its owner as the server answered them. */
internal fun Database.saveStsAndOwner(stsAndOwner: Pair<Sts, TransportOwner?>): Single<Pair<Sts, TransportOwner?>> =
    rxCompletable {
        stsDao().insert(stsAndOwner.first.toEntity())
        // A null owner skips the owner write, but the STS row is still stored.
        stsAndOwner.second?.let { transportOwnerDao().upsert(arrayOf(it.toEntity())) }
    }.toSingleDefault(stsAndOwner)
