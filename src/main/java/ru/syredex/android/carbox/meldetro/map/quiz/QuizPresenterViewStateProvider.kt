/*
 * Supplies Moxy with a new QuizViewState whenever QuizPresenter's view state is requested.
 */
package ru.syredex.android.carbox.meldetro.map.quiz

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `QuizPresenter$$ViewStateProvider` : ViewStateProvider() {

    override fun getViewState(): MvpViewState<out MvpView> = QuizViewState()
}
