package ru.syredex.android.common.promo

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

/**
 * Hands moxy the PromoDataViewState; the promo presenter has no view commands.
 */
open class `PromoDataPresenter$$ViewStateProvider` : ViewStateProvider() {

    override fun getViewState(): MvpViewState<out MvpView> = PromoDataViewState()
}
