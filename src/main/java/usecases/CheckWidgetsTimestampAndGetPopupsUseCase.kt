/*
 * Runs as one coroutine-backed Completable. The stored widget-list timestamp picks between a sync
 * and the cached display, then a popup request replaces that screen's stored popups. A popup
 * failure errors the Completable even though the sync step has already run.
 */
package usecases

import api.BackendApi
import app.series.presenter.WidgetSyncModel
import com.squareup.moshi.Moshi
import io.reactivex.rxjava3.core.Completable
import kotlinx.coroutines.rx3.rxCompletable
import popup.PopupRepository
import popupdata.ScreenPopupEntity
import ru.syredex.android.common.database.Database
import ru.syredex.android.common.utils.Screen
import ru.syredex.android.main.popup.v2.item.core.ScreenPopup
import usecase.BaseUseCase
import util.result.Result2

/**
 * Starts a widget sync when the stored feed is older than [MAX_AGE_MS] (or missing), else has the
 * stored feed shown, then loads the feed screen's popups into the popup repository.
 */
class CheckWidgetsTimestampAndGetPopupsUseCase(
    private val api: BackendApi,
    private val database: Database,
    private val widgetSyncModel: WidgetSyncModel,
    private val popupRepository: PopupRepository,
    private val moshi: Moshi,
) : BaseUseCase<Unit>() {

    override fun execute(params: Unit): Completable = rxCompletable {
        val screen = Screen.WIDGET_LIST.value
        val timestamp = database.widgetDao().getByKey(screen)?.timestamp
        // Age is measured against the wall clock, so a timestamp 61 minutes old exceeds the limit
        // and syncs, while one 59 minutes old uses the cache.
        if (timestamp == null || System.currentTimeMillis() - timestamp > MAX_AGE_MS) {
            widgetSyncModel.sync()
        } else {
            widgetSyncModel.setCached()
        }
        when (val result = api.getPopups(screen)) {
            is Result2.Success -> {
                val adapter = moshi.adapter(ScreenPopup::class.java)
                // Each popup is stored as its id, the screen key and the whole popup serialized
                // back to JSON with Moshi.
                popupRepository.replace(screen, result.success.popups.map { ScreenPopupEntity(it.id, screen, adapter.toJson(it)) })
            }
            is Result2.Failure -> throw result.failure
        }
    }

    private companion object {
        /**
         * One hour: 60 × 60 × 1000 = 3,600,000 ms.
         */
        const val MAX_AGE_MS = 60 * 60 * 1000L
    }
}
