/*
 * Takes one snapshot of each table and turns the transports, then the licences, into one status
 * list. The seen-numbers preference is read inside the same zip step, on the IO scheduler.
 */
package transport

import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers
import managers.PreferencesManager
import ru.syredex.android.common.database.Database
import usecase.SingleUseCase

/**
 * Reads the transport and driver-licence tables once and pairs their documents with the numbers
 * the user has already seen (a comma-separated preference).
 */
class SubscribeToTransportAndDlTablesUseCase(
    private val database: Database,
    private val preferencesManager: PreferencesManager
) : SingleUseCase<Unit, Pair<List<DocumentStatus>, Set<String>>>() {

    override fun execute(params: Unit): Single<Pair<List<DocumentStatus>, Set<String>>> =
        Single.zip(
            database.transportDao().observeAll().firstOrError(),
            database.driverLicense().observeAll().firstOrError()
        ) { transports, licences ->
            val transportStatuses = transports.map { transport ->
                val plate = transport.plateNumber?.takeIf { it.isNotBlank() }
                    ?.let { it + transport.plateRegion.orEmpty() }
                // The number joins plate and region, e.g. "A001AA" and "77" give "A001AA77". A
                // blank or missing plate gives null, never the region alone.
                DocumentStatus(number = plate, title = transport.customName, enabled = transport.isFinesLoaded)
            }
            // A blank licence number gives null. The title is surname and name, trimmed so that an
            // empty part leaves no stray space.
            val licenceStatuses = licences.map { licence ->
                DocumentStatus(
                    number = licence.number.takeIf { it.isNotBlank() },
                    title = listOf(licence.surname, licence.name).joinToString(" ").trim(),
                    enabled = licence.isFinesLoaded
                )
            }
            (transportStatuses + licenceStatuses) to seenNumbers()
        }.subscribeOn(Schedulers.io())

    /**
     * Blank pieces are dropped, so "a,,b," gives {a, b} and an empty preference gives an empty
     * set; pieces are not trimmed.
     */
    private fun seenNumbers(): Set<String> =
        preferencesManager.getString(KEY_SEEN_NUMBERS)
            .split(',')
            .filter { it.isNotBlank() }
            .toSet()

    private companion object {
        const val KEY_SEEN_NUMBERS = "sp_key_seen_document_numbers"
    }
}
