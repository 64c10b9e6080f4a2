package subscriptions

import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.schedulers.Schedulers
import ru.syredex.android.common.database.Database
import sts.StsEntity

/** Emits the stored STS list on every change of the table after the first read. */
class SubscribeToStsUseCase(private val database: Database) {

    fun execute(): Flowable<List<StsEntity>> =
        database.stsDao().getAll()
            .skip(1)
            .subscribeOn(Schedulers.io())
}
