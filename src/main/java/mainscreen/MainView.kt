/*
 * Declares the main screen operations the presenter drives, from tab display and selection to
 * links, sharing and closing; MainFragmentViewState implements it to queue and replay these calls.
 */
package mainscreen

import android.os.Bundle
import moxy.MvpView

interface MainView : MvpView {

    fun showTab(tag: String, arguments: Bundle)

    fun refreshFragment(tag: String)

    fun refreshFeed()

    fun shareUrl(url: String)

    fun openUrl(url: String)

    fun openDeepLink(deeplink: String)

    fun openProfile(tag: String)

    fun openContactForm()

    fun closeScreen()

    fun showExitConfirmation()

    fun showNotificationBadge(tabIndex: Int)

    /** Selects the tab; [notifyListener] says whether the bottom bar's selection listener runs too. */
    fun selectTab(tabIndex: Int, notifyListener: Boolean = false)

    fun setTabNotificationText(tabIndex: Int, text: String)

    fun updateTaxesFragment(viewOnly: Boolean)
}
