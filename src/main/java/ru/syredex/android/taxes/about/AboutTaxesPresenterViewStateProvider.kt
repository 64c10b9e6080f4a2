package ru.syredex.android.taxes.about

import ru.syredex.android.taxes.about.AboutTaxesViewState
import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

// Moxy resolves the provider by this exact class name.
class `AboutTaxesPresenter$$ViewStateProvider` : ViewStateProvider() {

    /**
     * Each call builds a new AboutTaxesViewState instead of sharing one.
     */
    override fun getViewState(): MvpViewState<out MvpView> = AboutTaxesViewState()
}
