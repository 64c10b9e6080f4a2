/*
 * Gives Moxy a new EmailViewState whenever it needs a view state for MeldetroEmailFormPresenter.
 */
package ru.syredex.android.carbox.meldetro.after_payment.success.email

import app.email.EmailViewState
import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `MeldetroEmailFormPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> = EmailViewState()
}
