/*
 * Hands Moxy a new ProfileCommonDocumentViewState each time the common-document presenter asks for
 * a view state.
 */
package ru.syredex.android.profile.top.common

import commondocumentview.ProfileCommonDocumentViewState
import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `ProfileCommonDocumentPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> = ProfileCommonDocumentViewState()
}
