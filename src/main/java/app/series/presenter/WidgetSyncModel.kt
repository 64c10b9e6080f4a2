package app.series.presenter

import analytics.AnalyticsManager
import androidx.annotation.StringRes
import api.BackendApi
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch
import util.result.Result2

class WidgetSyncModel(
    private val api: BackendApi,
    private val analyticsManager: AnalyticsManager
) {

    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    private val state = MutableStateFlow<WidgetLoadResult>(WidgetLoadResult.Idle)
    private var syncJob: Job? = null

    @Volatile
    private var syncNeeded = false

    /**
     * Emits the current state first; a sync flagged by [setSyncNeeded] starts when collecting begins.
     */
    fun observeSyncState(): Flow<WidgetLoadResult> = state.onStart {
        if (syncNeeded) sync()
    }

    /**
     * A sync already running is not restarted. Loading is published only when [showRefresh] is set.
     */
    fun sync(showRefresh: Boolean = false) {
        syncNeeded = false
        if (syncJob?.isActive == true) return
        syncJob = scope.launch {
            if (showRefresh) state.value = WidgetLoadResult.Loading
            when (val result = api.getWidgetList()) {
                is Result2.Success -> state.value = WidgetLoadResult.Finish
                is Result2.Failure -> {
                    syncNeeded = true
                    state.value = WidgetLoadResult.Error(result.failure)
                }
            }
        }
    }

    fun setSyncNeeded(needed: Boolean) {
        syncNeeded = needed
    }

    fun setLoading(loading: Boolean) {
        state.value = if (loading) WidgetLoadResult.Loading else WidgetLoadResult.Idle
    }

    fun trackWidgetShown(widget: Any, @StringRes eventId: Int) {
        analyticsManager.logEvent(eventId, mapOf("widget" to widget.javaClass.simpleName))
    }

    sealed class WidgetLoadResult {
        object Idle : WidgetLoadResult()
        object Loading : WidgetLoadResult()
        object Finish : WidgetLoadResult()
        data class Error(val throwable: Throwable) : WidgetLoadResult()
    }
}
