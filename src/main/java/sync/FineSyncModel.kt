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
import util.result.Result2

class FineSyncModel(private val api: BackendApi) {

    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    private val syncResults = MutableSharedFlow<SyncResult>(replay = 1, extraBufferCapacity = 8)
    private val eventSubject = BehaviorSubject.createDefault<Event>(Event.Success())
    private var syncJob: Job? = null

    @Volatile
    private var syncNeeded = false

    /**
     * Replays the last result; a sync flagged by [setSyncNeeded] starts when collecting begins.
     */
    fun observeSync(): Flow<SyncResult> = syncResults.onStart {
        if (syncNeeded) sync()
    }

    fun events(): Observable<Event> = eventSubject.hide()

    /**
     * A running sync is joined unless [force] is set, which restarts it.
     */
    fun sync(force: Boolean = false) {
        syncNeeded = false
        val running = syncJob
        if (running != null && running.isActive) {
            if (!force) return
            running.cancel()
        }
        syncJob = scope.launch {
            publish(SyncResult.Loading, Event.Loading)
            when (val result = api.getProfileList()) {
                is Result2.Success -> {
                    publish(SyncResult.Success, Event.Success())
                }
                is Result2.Failure -> {
                    syncNeeded = true
                    publish(SyncResult.Error(result.failure), Event.Failed)
                }
            }
        }
    }

    fun setSyncNeeded(needed: Boolean) {
        syncNeeded = needed
    }

    private suspend fun publish(result: SyncResult, event: Event) {
        syncResults.emit(result)
        eventSubject.onNext(event)
    }

    sealed class SyncResult {
        object Loading : SyncResult()
        object Success : SyncResult()
        object Finished : SyncResult()
        data class Error(val error: Throwable) : SyncResult()
    }

    sealed class Event {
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
