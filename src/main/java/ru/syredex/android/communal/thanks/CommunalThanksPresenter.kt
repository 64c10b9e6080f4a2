package ru.syredex.android.communal.thanks

import analytics.AnalyticsManager
import ru.syredex.android.R
import ru.syredex.android.common.mvp.BasePresenter

/** The thanks screen after a communal address is sent: tracks the screen and closes on demand. */
class CommunalThanksPresenter(
    private val analyticsManager: AnalyticsManager,
) : BasePresenter<CommunalThanksView>() {

    override fun onFirstViewAttach() {
        analyticsManager.trackScreen(R.string.screen_communal_thanks)
    }

    fun onCloseClick() {
        viewState.close()
    }
}
