/*
 * Reads one stored driver licence by id and wraps the entity in Dl, returning a Single.
 */
package driverlicense.sync

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers
import ru.syredex.android.common.database.Database
import ru.syredex.android.common.entities.Dl
import usecase.SingleUseCase

class DlLoadUseCase(
    private val database: Database
) : SingleUseCase<Long, Dl>() {

    override fun execute(id: Long): Single<Dl> {
        return loadDl(id)
    }

    private fun loadDl(id: Long): Single<Dl> {
        // The database read is subscribed on io, and the Dl or any error is delivered on the main
        // thread.
        return database
            .driverLicense()
            .entity(id)
            .map { Dl(it) }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }
}
