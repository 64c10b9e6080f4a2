/*
 * Copies the user's profiles and their documents from the server into the database, then loads and
 * stores fines for every STS and driver licence. Each run is a coroutine on the IO dispatcher that
 * reports to two streams: a replaying SharedFlow of SyncResult for collectors and a
 * BehaviorSubject of Event for Rx observers, where a successful run ends with a Tabs event of
 * per-document statuses. A failed profile request sets syncNeeded, so the next collection of
 * observeSync starts another run; setSyncNeeded sets the same flag from outside. A new run is not
 * launched while one is active unless force cancels the old one.
 */
package sync

import api.BackendApi
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.subjects.BehaviorSubject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch
import ru.syredex.android.common.database.Database
import ru.syredex.android.common.database.fine.FineEntity
import ru.syredex.android.common.entities.Order
import ru.syredex.android.profile.entities.Profile
import util.result.Result2

class FineSyncModel(private val api: BackendApi, private val database: Database) {

    /**
     * SupervisorJob keeps one failed run from cancelling the scope, so later runs can still
     * launch.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    /**
     * replay = 1 hands the last result to each new collector; the extra buffer lets emit go on
     * without waiting for slow collectors until it fills.
     */
    private val syncResults = MutableSharedFlow<SyncResult>(replay = 1, extraBufferCapacity = 8)
    /**
     * Starts at Success, so an observer that comes before any run gets Success at once.
     */
    private val eventSubject = BehaviorSubject.createDefault<Event>(Event.Success())
    private var syncJob: Job? = null

    /**
     * Written from the IO coroutine and from callers' threads, hence volatile.
     */
    @Volatile
    private var syncNeeded = false

    /**
     * Replays the last result; a sync flagged by [setSyncNeeded] starts when collecting begins.
     */
    fun observeSync(): Flow<SyncResult> = syncResults.onStart {
        // Runs on each new collection; sync clears the flag, so only the first collector after it
        // was set starts a run.
        if (syncNeeded) sync()
    }

    fun events(): Observable<Event> = eventSubject.hide()

    /**
     * A running sync is joined unless [force] is set, which restarts it.
     */
    fun sync(force: Boolean = false) {
        // Cleared even when the call joins a running sync and returns early; a failed run sets it
        // again.
        syncNeeded = false
        val running = syncJob
        // A job that has finished or was cancelled lets a new run launch.
        if (running != null && running.isActive) {
            if (!force) return
            // The old run is cancelled without waiting for it to end before the new one launches.
            running.cancel()
        }
        syncJob = scope.launch {
            publish(SyncResult.Loading, Event.Loading)
            // Only a failed profile request fails the run; failed fines requests still end in
            // Success, with Failed entries in Tabs.
            when (val result = api.getProfileList()) {
                is Result2.Success -> {
                    val tabs = syncDocuments(result.success.profiles)
                    publish(SyncResult.Success, Event.Success())
                    // Tabs follows Success, so after a successful run the subject's current value
                    // is Tabs, not Success.
                    eventSubject.onNext(tabs)
                }
                is Result2.Failure -> {
                    // Flags a retry for when observeSync is next collected.
                    syncNeeded = true
                    publish(SyncResult.Error(result.failure), Event.Failed)
                }
            }
        }
    }

    /**
     * Stores the user's profiles with their vehicles, organizations and driver licences, then the fines the server
     * finds for each STS and licence; a document whose fines fail to load keeps its stored fines.
     */
    private suspend fun syncDocuments(profiles: List<Profile>): Event.Tabs {
        // Keyed by transport id and licence id; a later entry with the same id overwrites the
        // earlier one.
        val carStatuses = mutableMapOf<Long, Event>()
        val licenseStatuses = mutableMapOf<Long, Event>()
        for (profile in profiles) {
            // Profiles and documents are written before any fines request, so they stay stored
            // when fines fail.
            database.profileDao().insert(profile.toEntity(), profile.profileDocuments.map { it.toEntity() })
            database.organizationDao().insert(profile.organizations.map { it.toEntity(profile.id) })
            for (transport in profile.transports) {
                val sts = transport.sts
                // loadFines also saves the fines it gets; null here means no STS or a failed
                // request, told apart through sts below.
                val fines = sts?.let { loadFines(FINES_BY_STS, it.id) }
                // With 3 unpaid fines the transport is stored with isFinesLoaded true and
                // finesCount 3; without an STS or after a failed request, false and 0.
                database.transportDao().insert(
                    transport.toEntity().copy(isFinesLoaded = fines != null, finesCount = fines ?: 0)
                )
                sts?.let { database.stsDao().insert(it.toEntity()) }
                transport.dc?.let { database.dcDao().insert(it.asEntity()) }
                transport.pts?.let { database.ptsDao().upsert(arrayOf(it.toEntity())) }
                transport.transportOwner?.let { database.transportOwnerDao().upsert(arrayOf(it.toEntity())) }
                // A car without an STS counts as Success; only a failed fines request gives
                // Failed.
                carStatuses[transport.id] = if (sts == null || fines != null) Event.Success() else Event.Failed
            }
            for (licence in profile.profileDocuments.flatMap { it.dls }) {
                // Licences are fetched one after another, each with its own request.
                val fines = loadFines(FINES_BY_LICENSE, licence.id)
                database.driverLicense().insert(licence.toEntity().copy(isFinesLoaded = fines != null))
                licenseStatuses[licence.id] = if (fines != null) Event.Success() else Event.Failed
            }
        }
        return Event.Tabs(carStatuses, licenseStatuses)
    }

    /** The number of unpaid fines found, or null when the request failed. */
    private suspend fun loadFines(type: String, documentId: Long): Int? =
        when (val result = api.getFineList(documentId, type, FINE_LIST_VERSION)) {
            is Result2.Success -> {
                // Plain fines and the fines carried by orders are saved in one call; orders
                // without a fine are dropped by mapNotNull.
                database.fineDao().saveFines(result.success.fines.map { it.toFineEntity() } + result.success.orders.mapNotNull { it.toFineEntity() })
                // Only plain fines are counted as unpaid; order fines are saved but not counted.
                result.success.fines.count { it.isUnpaid }
            }
            is Result2.Failure -> null
        }

    /** An order is stored as its fine under the order's id, number, status and amounts, marked as an order. */
    private fun Order.toFineEntity(): FineEntity? = fine?.copy(
        id = id, fineStatus = status, fineAmount = amount, amountToPay = amountToPay, ordinanceNumber = uin,
        progress = progress, closedByUser = closedByUser, orderId = id, isOrderFine = true,
    )?.toFineEntity()

    /**
     * Only sets the flag; nothing runs until observeSync is collected or sync is called.
     */
    fun setSyncNeeded(needed: Boolean) {
        syncNeeded = needed
    }

    /**
     * The flow gets the result before the Rx subject gets the event.
     */
    private suspend fun publish(result: SyncResult, event: Event) {
        syncResults.emit(result)
        eventSubject.onNext(event)
    }

    private companion object {
        /**
         * Document type names and the list version sent to getFineList.
         */
        const val FINES_BY_STS = "sts"
        const val FINES_BY_LICENSE = "driverLicense"
        const val FINE_LIST_VERSION = "1"
    }

    sealed class SyncResult {
        object Loading : SyncResult()
        object Success : SyncResult()
        object Finished : SyncResult()
        data class Error(val error: Throwable) : SyncResult()
    }

    sealed class Event {
        /**
         * A class rather than an object, so each run's Success is a separate instance.
         */
        class Success : Event()
        object Loading : Event()
        object Failed : Event()

        /** Sync status of each car (by transport id) and each licence (by document id). */
        data class Tabs(
            val carStatuses: Map<Long, Event>,
            val licenseStatuses: Map<Long, Event>
        ) : Event()
    }
}
