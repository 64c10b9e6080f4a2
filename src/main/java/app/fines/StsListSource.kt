/*
 * Reads the stored STS rows once and copies each into a fresh Sts entity, delivering the list on
 * the main thread.
 */
package app.fines

import app.ui.observeOnMainThreadSingle
import io.reactivex.rxjava3.core.Single
import usecase.SingleSource
import ru.syredex.android.common.database.Database
import ru.syredex.android.common.entities.Sts

class StsListSource(private val database: Database) : SingleSource<List<Sts>>() {
    override fun execute(): Single<List<Sts>> {
        // firstOrError keeps only the first list from the getAll stream, so later table changes
        // are not delivered; a stream that completes empty ends in an error.
        return database.stsDao()
                .getAll()
                .firstOrError()
                .map { list ->
                    list.map {
                        Sts(it.id, it.transportId, it.number, it.issueDate, it.mark, it.model, it.year, it.enginePower, it.vin, it.bodyNumber)
                    }
                }
                .observeOnMainThreadSingle()
    }
}
