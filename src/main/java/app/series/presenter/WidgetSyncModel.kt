package app.series.presenter

import analytics.AnalyticsManager
import androidx.annotation.StringRes
import api.BackendApi
import app.validation.FeedWidget
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch
import ru.syredex.android.common.database.Database
import ru.syredex.android.common.database.widget.WidgetEntity
import ru.syredex.android.common.utils.Screen
import util.result.Result2

class WidgetSyncModel(
    private val api: BackendApi,
    private val analyticsManager: AnalyticsManager,
    private val database: Database,
    private val moshi: Moshi
) {

    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    // A SharedFlow, so a Finish that follows another Finish still reaches the collectors.
    private val state = MutableSharedFlow<WidgetLoadResult>(replay = 1, extraBufferCapacity = 16, onBufferOverflow = BufferOverflow.DROP_OLDEST)
        .apply { tryEmit(WidgetLoadResult.Idle) }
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
     * A sync already running is not restarted. Loading is published only when [showRefresh] is set; the
     * fetched list is stored under the widget list key before Finish is published.
     */
    fun sync(showRefresh: Boolean = false) {
        syncNeeded = false
        if (syncJob?.isActive == true) return
        syncJob = scope.launch {
            if (showRefresh) state.tryEmit(WidgetLoadResult.Loading)
            when (val result = api.getWidgetList()) {
                is Result2.Success -> {
                    database.widgetDao().insert(WidgetEntity(Screen.WIDGET_LIST.value, toJson(result.success), System.currentTimeMillis()))
                    state.tryEmit(WidgetLoadResult.Finish)
                }
                is Result2.Failure -> {
                    syncNeeded = true
                    state.tryEmit(WidgetLoadResult.Error(result.failure))
                }
            }
        }
    }

    /** The stored list is recent enough: collectors load it as they do after a sync. */
    fun setCached() {
        state.tryEmit(WidgetLoadResult.Finish)
    }

    fun setSyncNeeded(needed: Boolean) {
        syncNeeded = needed
    }

    /** Loading starts a sync that shows its progress; otherwise the state goes back to idle. */
    fun setLoading(loading: Boolean) {
        if (loading) sync(showRefresh = true) else state.tryEmit(WidgetLoadResult.Idle)
    }

    fun trackWidgetShown(widget: Any, @StringRes eventId: Int) {
        analyticsManager.logEvent(eventId, mapOf("widget" to widget.javaClass.simpleName))
    }

    private fun toJson(widgets: List<FeedWidget>): String =
        moshi.adapter<List<FeedWidget>>(Types.newParameterizedType(List::class.java, FeedWidget::class.java)).toJson(widgets)

    sealed class WidgetLoadResult {
        object Idle : WidgetLoadResult()
        object Loading : WidgetLoadResult()
        object Finish : WidgetLoadResult()
        data class Error(val throwable: Throwable) : WidgetLoadResult()
    }
}
