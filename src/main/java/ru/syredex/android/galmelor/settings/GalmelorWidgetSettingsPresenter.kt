/*
 * Drives the GALMELOR widget settings screen from arguments given through setArguments, which must be
 * called before the view attaches or any other method runs, because reading the unset lateinit
 * field throws. Selection closes the view when there are no widgets, shows a single item when
 * there is one, and shows the full list otherwise.
 */
package ru.syredex.android.galmelor.settings

import ru.syredex.android.common.mvp.BasePresenter
import app.obvidex.GalmelorWidgetSettingsView

class GalmelorWidgetSettingsPresenter : BasePresenter<GalmelorWidgetSettingsView>() {
    private lateinit var arguments: GalmelorWidgetSettingsArgs

    override fun onFirstViewAttach() {
        // The select action is shown only when there is at least one widget to choose.
        if (arguments.widgets.isNotEmpty()) {
            viewState.showSelectAction()
        }

        if (arguments.notificationsSettingsUrl.isNotBlank()) {
            viewState.showNotificationsSettingsButton()
        }
    }

    fun showSelection() {
        val widgets = arguments.widgets

        when {
            widgets.isEmpty() -> viewState.close()
            widgets.size == 1 -> viewState.showSingleItem(widgets.first())
            else -> viewState.showItems(widgets)
        }
    }

    fun closeView() {
        viewState.close()
    }

    fun onNotificationsSettingsClick() {
        viewState.openNotificationsSettings(arguments.notificationsSettingsUrl)
    }

    fun setArguments(arguments: GalmelorWidgetSettingsArgs) {
        this.arguments = arguments
    }
}
