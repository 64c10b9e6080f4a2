/*
 * Moxy view contract that reports a removed car, an invalidated policy, or an error.
 */
package app.feed.osagoinfo

import moxy.MvpView

interface GalmelorInfoView : MvpView {

    fun showCarRemoved(carNumber: String)

    fun showPolicyInvalidated()

    fun showError()
}
