package stsusecase

import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers
import ru.syredex.android.common.database.Database
import ru.syredex.android.common.database.transport.toSts
import ru.syredex.android.common.entities.Sts
import ru.syredex.android.profile.entities.TransportOwner
import usecase.SingleUseCase

/** Reads one stored STS by id with the stored owner of its transport; a transport without an owner gives null. */
class GetStsAndOwnerUseCase(private val database: Database) : SingleUseCase<Long, Pair<Sts, TransportOwner?>>() {

    override fun execute(params: Long): Single<Pair<Sts, TransportOwner?>> =
        database.stsDao().getAll().firstOrError()
            .map { list -> list.first { it.id == params }.toSts() }
            .flatMap { sts ->
                database.transportOwnerDao().observeOwners(sts.transportId)
                    .map<Pair<Sts, TransportOwner?>> { owners -> sts to owners.firstOrNull()?.let(::TransportOwner) }
            }
            .subscribeOn(Schedulers.io())
}
