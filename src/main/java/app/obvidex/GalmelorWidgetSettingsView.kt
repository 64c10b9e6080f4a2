/*
 * Moxy view contract for the galmelor widget settings screen; GalmelorWidgetSettingsViewState
 * queues each of these calls.
 */
package app.obvidex

import moxy.MvpView

interface GalmelorWidgetSettingsView : MvpView {

    fun showSelectAction()

    fun showNotificationsSettingsButton()

    fun showSingleItem(item: String)

    fun showItems(items: List<String>)

    fun openNotificationsSettings(url: String)

    fun close()
}
