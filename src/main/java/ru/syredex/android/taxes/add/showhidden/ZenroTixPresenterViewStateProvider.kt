/*
 * Hands Moxy a new ZenroTixViewState, which queues commands for the hidden-INNs presenter's
 * view.
 */
package ru.syredex.android.taxes.add.showhidden

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState
import zenrotix.ZenroTixViewState

open class `ZenroTixPresenter$$ViewStateProvider` : ViewStateProvider() {

    override fun getViewState(): MvpViewState<out MvpView> = ZenroTixViewState()
}
