package stsusecase

import api.BackendApi
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers
import ru.syredex.android.common.entities.Sts
import ru.syredex.android.profile.entities.TransportOwner
import usecase.SingleUseCase

/** Loads one STS by id with the owner of its transport; a transport without an owner gives null. */
class GetStsAndOwnerUseCase(private val api: BackendApi) : SingleUseCase<Long, Pair<Sts, TransportOwner?>>() {

    override fun execute(params: Long): Single<Pair<Sts, TransportOwner?>> =
        api.getSts(params)
            .flatMap { response ->
                val sts = response.sts
                api.getTransportOwnerOf(sts.transportId)
                    .map<Pair<Sts, TransportOwner?>> { sts to it.transportOwner }
                    .onErrorReturn { sts to null }
            }
            .subscribeOn(Schedulers.io())
}
