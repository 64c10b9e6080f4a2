package app.obvidex

import moxy.MvpView

interface GalmelorWidgetSettingsView : MvpView {

    fun showSelectAction()

    fun showEmptyState()

    fun showSingleItem(item: String)

    fun showItems(items: List<String>)

    fun setSelected(item: String)

    fun close()
}
