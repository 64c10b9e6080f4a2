/*
 * Commands for the notifications screen: set up views, load or reload a URL, hide loading, close.
 */
package usernotifications

import moxy.MvpView

interface UserNotificationsView : MvpView {

    fun initViews()

    fun loadUrl(url: String)

    fun reload()

    fun close()

    fun hideLoading()
}
