/*
 * Loads tax lists from the server into the database per Type, together with the user's INNs,
 * passports and SNILS, and reports a State per type through a StateFlow that starts null and is
 * filtered out until a run sets it. sync goes through the types one after another in a coroutine
 * on the IO dispatcher, and a running sync is kept unless forced. A type whose list and documents
 * were stored once is remembered, so later runs show Cached while it reloads; reset forgets this.
 */
package sync

import api.BackendApi
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch
import ru.syredex.android.common.database.Database
import util.result.Result2

class TaxSyncModel(private val api: BackendApi, private val database: Database) {

    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    /**
     * One holder per Type is created up front, so getValue finds every type.
     */
    private val states = Type.values().associateWith { MutableStateFlow<State?>(null) }
    private val syncedTypes = mutableSetOf<Type>()
    private var syncJob: Job? = null

    fun observeSyncState(type: Type): Flow<State> = states.getValue(type).filterNotNull()

    /** Forgets what was synced (the stored taxes changed shape), so the next sync loads every list afresh. */
    fun reset() {
        syncedTypes.clear()
        // Null is filtered out, so collectors get nothing more until the next run sets Loading.
        states.values.forEach { it.value = null }
    }

    /**
     * Loads every tax list type; a running sync is joined unless [force] is set, which restarts it.
     */
    fun sync(force: Boolean = false) {
        val running = syncJob
        if (running != null && running.isActive) {
            if (!force) return
            running.cancel()
        }
        syncJob = scope.launch {
            Type.values().forEach { type -> syncType(type) }
        }
    }

    private suspend fun syncType(type: Type) {
        val state = states.getValue(type)
        // Loading is replaced at once by Cached for a type synced before, so a StateFlow collector
        // may see only Cached.
        state.value = State.Loading
        if (type in syncedTypes) state.value = State.Cached
        state.value = when (val result = api.getTaxesList(type.value)) {
            is Result2.Success -> {
                // Taxes are replaced before documents are stored, so a failed profile request
                // leaves the new taxes stored but reports Failed and does not add the type to
                // syncedTypes.
                database.taxDao().replaceAll(result.success.taxes)
                val failure = storeDocuments()
                if (failure != null) State.Failed(failure) else {
                    syncedTypes += type
                    State.Synced
                }
            }
            is Result2.Failure -> State.Failed(result.failure)
        }
    }

    /** The user's INNs, passports and SNILS from the profile list, kept under their profile documents. */
    suspend fun saveDocuments() {
        // The failure returned by storeDocuments is dropped here.
        storeDocuments()
    }

    private suspend fun storeDocuments(): Throwable? {
        // A null success body gives an empty list: nothing is stored and the call returns null.
        val profiles = when (val result = api.getProfileList()) {
            is Result2.Success -> result.success?.profiles.orEmpty()
            is Result2.Failure -> return result.failure
        }
        profiles.forEach { profile ->
            database.profileDao().insert(profile.toEntity(), profile.profileDocuments.map { it.toEntity() })
            profile.profileDocuments.forEach { document ->
                document.inns.forEach { database.innDao().insert(it.id, document.id, it.number, it.name, it.surname, it.patronymic) }
                document.passports.forEach { database.passportDao().insert(it.toEntity()) }
                document.snilses.forEach { database.snilsDao().insert(it.toEntity()) }
            }
        }
        return null
    }

    enum class Type(val value: String) {
        /**
         * The only type; its value is the list name sent to getTaxesList.
         */
        OUTDATED("outdated")
    }

    sealed class State {
        object Loading : State()
        object Cached : State()
        object Synced : State()
        data class Failed(val error: Throwable) : State()
    }
}
