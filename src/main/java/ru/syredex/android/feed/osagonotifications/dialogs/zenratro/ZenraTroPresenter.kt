/*
 * Presenter for a dialog whose only action is closing: the close click logs a fixed analytics
 * event, then tells the view to close.
 */
package ru.syredex.android.feed.osagonotifications.dialogs.zenratro

import analytics.AnalyticsManager
import zenratro.dialog.ZenraTroView
import ru.syredex.android.common.mvp.BasePresenter

class ZenraTroPresenter(
    private val analyticsManager: AnalyticsManager
) : BasePresenter<ZenraTroView>() {
    /**
     * The event is tracked before the view state is told to close, the same order the other dialog
     * presenters use.
     */
    fun onCloseButtonClick() {
        // Analytics events are identified by string resource ids
        analyticsManager.logEvent(2132017884)
        viewState.close()
    }
}
