/*
 * Contract between the help screen and its presenter: state setters for the user row, transfer,
 * notification and banner, plus one-shot notices and navigation, as HelpViewState delivers them.
 */
package help.ui

import moxy.MvpView

interface HelpView : MvpView {

    fun showUser(id: String, notificationPending: Boolean)

    fun setTransferVisible(visible: Boolean)

    fun showTooltip(notificationPending: Boolean)

    fun showBanner()

    fun setNotificationVisible(visible: Boolean)

    fun setBannerVisible(visible: Boolean)

    fun showCopied()

    fun showSupport()

    fun showContacts()

    fun showPolicy()

    fun showFaq()

    fun showFeedback()

    fun showAbout(notificationPending: Boolean)

    fun showTerms()
}
