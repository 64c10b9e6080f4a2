/*
 * Reads the cached update time for the widget list key and, depending on its age, either returns
 * b_2.g() or reloads popups for the widget list screen, observing the result on the main thread.
 */
package app.feed

import X5.b_2
import android.os.SystemClock
import app.popup.repository.GetPopupsUseCase
import app.ui.observeOnMainThread
import usecase.BaseUseCase
import c7.c
import kotlin.math.abs
import ru.syredex.android.common.database.Database
import ru.syredex.android.common.utils.Screen

class WidgetListRefreshUseCase(
    private val database: Database,
    private val getPopupsUseCase: GetPopupsUseCase,
) : BaseUseCase<Unit>() {

    override fun execute(params: Unit): b_2 {
        return database.cacheTimeDao()
            .getByKey("widgetList")
            .o { it.updatedAt }
            .j { updateTimestamp ->
                // Popups are reloaded only while the widget list timestamp is within the last hour.
                if (3_600_000L < abs(SystemClock.elapsedRealtime() - updateTimestamp))
                    // Chosen when the gap exceeds 3_600_000 ms: with updatedAt 1_000_000 and
                    // elapsedRealtime 5_000_000, the gap of 4_000_000 takes this branch. Because
                    // of abs, a future timestamp is judged by its distance too.
                    b_2.g()
                else
                    c { getPopupsUseCase.load(Screen.WIDGET_LIST) }
            }
            .observeOnMainThread()
    }
}
