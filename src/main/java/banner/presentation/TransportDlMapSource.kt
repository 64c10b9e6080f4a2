/*
 * Builds one id-to-display-name map from every stored transport and Dl record, merging the two
 * maps in observe() on each emission.
 */
package banner.presentation

import rx.observeOnMainThreadObservable
import documents.DocumentsSource
import ru.syredex.android.common.database.Database
import ru.syredex.android.common.entities.Dl
import rx.SingleRx

class TransportDlMapSource(private val database: Database) : DocumentsSource() {
    override fun observe(): SingleRx<Map<Any?, Any?>> {
        // With map addition, a Dl entry replaces any transport entry under an equal key.
        return SingleRx.combineLatest(
            transportMap(),
            dlMap()
        ) { transport, dl ->
            transport + dl
        }.observeOnMainThreadObservable()
    }

    private fun dlMap(): SingleRx<Map<Any?, Any?>> {
        return database.driverLicense().observeAll().toObservable().map { list ->
            list.map { Dl(it) }.associate { it.id to it.displayName }
        }
    }

    // Transports are keyed by the id of their STS, or 0 when they have none.
    private fun transportMap(): SingleRx<Map<Any?, Any?>> {
        // associate keeps the last pair for each key, so among transports without an STS only the
        // last in the list stays under 0.
        return database.transportDao().observeAll().toObservable().map { list ->
            list.map { it.transport }.associate { (it.sts?.id ?: 0L) to it.displayName }
        }
    }
}
