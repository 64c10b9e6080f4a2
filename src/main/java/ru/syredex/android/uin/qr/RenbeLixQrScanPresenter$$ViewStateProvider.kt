/*
 * Gives Moxy a new PayByUinQrScanViewState, the command queue replayed to this presenter's
 * attached views.
 */
package ru.syredex.android.uin.qr

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState
import qrscan.PayByUinQrScanViewState

class `RenbeLixQrScanPresenter$$ViewStateProvider` : ViewStateProvider() {

    override fun getViewState(): MvpViewState<out MvpView> = PayByUinQrScanViewState()
}
