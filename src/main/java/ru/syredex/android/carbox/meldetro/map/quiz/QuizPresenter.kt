package ru.syredex.android.carbox.meldetro.map.quiz

import analytics.AnalyticsManager
import carbox.prefs.FuelPreferencesApi
import moxy.InjectViewState
import ru.syredex.android.R
import ru.syredex.android.common.mvp.BasePresenter

/** The fuel map's quiz; opening it once is enough for the map to stop offering it. */
@InjectViewState
class QuizPresenter(
    private val analyticsManager: AnalyticsManager,
    private val fuelPreferences: FuelPreferencesApi,
) : BasePresenter<QuizView>() {

    override fun onFirstViewAttach() {
        analyticsManager.trackScreen(R.string.meldetro_page_quiz)
        fuelPreferences.isQuizVisited = true
    }
}
