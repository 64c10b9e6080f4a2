/*
 * Reads one stored transport by id from the local database, with the STS stored for it, on io;
 * the result is observed on the main thread.
 */
package sts.sync

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers
import ru.syredex.android.common.database.Database
import ru.syredex.android.common.entities.Sts
import ru.syredex.android.profile.entities.Transport
import usecase.SingleUseCase

class TransportLoadUseCase(
    private val database: Database
) : SingleUseCase<Long, Transport>() {

    override fun execute(params: Long): Single<Transport> = Single.zip(
        database.transportDao().observeAll().firstOrError().map { items -> items.first { it.id == params } },
        database.stsDao().getAll().firstOrError()
    ) { item, stsList ->
        Transport(item).apply {
            sts = stsList.firstOrNull { it.transportId == item.id }?.let { entity ->
                Sts(
                    id = entity.id,
                    transportId = entity.transportId,
                    number = entity.number,
                    issueDate = entity.issueDate,
                    mark = entity.mark,
                    model = entity.model,
                    year = entity.year,
                    enginePower = entity.enginePower,
                    vin = entity.vin,
                    bodyNumber = entity.bodyNumber,
                )
            }
        }
    }
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
}
