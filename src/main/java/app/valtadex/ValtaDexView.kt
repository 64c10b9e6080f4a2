/*
 * Screen contract the presenter drives: show car numbers, show an error, close.
 */
package app.valtadex

import moxy.MvpView

interface ValtaDexView : MvpView {

    fun showNotificationsEnabled(carNumbers: List<String>)

    fun showError()

    fun close()
}
