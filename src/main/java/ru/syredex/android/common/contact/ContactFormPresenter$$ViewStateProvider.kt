package ru.syredex.android.common.contact

import contact.ContactFormViewState
import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

/**
 * Hands moxy the ContactFormViewState that relays commands to ContactFormView.
 */
open class `ContactFormPresenter$$ViewStateProvider` : ViewStateProvider() {

    override fun getViewState(): MvpViewState<out MvpView> = ContactFormViewState()
}
