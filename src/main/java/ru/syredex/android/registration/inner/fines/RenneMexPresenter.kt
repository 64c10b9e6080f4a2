/*
 * Presenter for a tabbed registration screen. On first view attach it sends flavor info, builds
 * the tab list from the arguments Bundle, sets the tab mode and may select a tab. The arguments
 * property must be assigned before the view attaches, because every argument getter reads from it.
 * The built tabs list is kept so that onTabSelected can map a position back to a tab and log a
 * matching analytics event.
 */
package ru.syredex.android.registration.inner.fines

import analytics.AnalyticsManager
import android.os.Bundle
import com.google.android.material.tabs.TabLayout
import rennemex.RenneMexView
import ru.syredex.android.R
import ru.syredex.android.common.mvp.BasePresenter
import ru.syredex.android.registration.RegistrationActivity
import ru.syredex.android.registration.RegistrationPagerAdapter.PageItem as RegistrationTab
import app.ui.FlavorProvider

class RenneMexPresenter(
    private val analyticsManager: AnalyticsManager,
    private val flavorProvider: FlavorProvider
) : BasePresenter<RenneMexView>() {

    private var tabs: List<RegistrationTab> = emptyList()

    /**
     * Bundle.getLong returns 0 for a missing key, so both a missing id and a zero id become null
     * here.
     */
    private val carArgument: Long?
        get() = arguments.getLong("argument_car_id").takeIf { it != 0L }

    private val vehicleNumberArgument: String?
        get() = arguments.getString("argument_vehicle_number")

    private val vehicleRegionArgument: String?
        get() = arguments.getString("argument_vehicle_region")

    private val withUserTransferArgument: Boolean
        get() = arguments.getBoolean("argument_with_user_transfer")

    lateinit var arguments: Bundle

    /**
     * Selection runs last, so the view already holds the tabs that selectTab indexes into.
     */
    override fun onFirstViewAttach() {
        showFlavorInfo()
        showTabs()
        selectInitialTab()
    }

    private fun showTabs() {
        this.tabs = buildTabs()
        viewState.showTabs(tabs)
        updateTabsState()
    }

    /**
     * The order fixes tab positions: Transport is 0 and MessagePage is 1. LoadingPage is 2,
     * present only when the transfer argument is true.
     */
    private fun buildTabs(): List<RegistrationTab> {
        val result = mutableListOf<RegistrationTab>()
        result += RegistrationTab.Transport(
            RegistrationActivity.FlowType.REGISTRATION,
            carArgument,
            vehicleNumberArgument,
            vehicleRegionArgument
        )
        result += RegistrationTab.MessagePage
        if (withUserTransferArgument) {
            result += RegistrationTab.LoadingPage
        }
        return result
    }

    private fun selectInitialTab() {
        if (arguments.getBoolean("argument_is_need_select_dl_tab")) {
            // Index 1 is MessagePage because buildTabs always adds it second.
            viewState.selectTab(1)
        }
    }

    private fun updateTabsState() {
        // Example: with the transfer flag true, buildTabs yields three tabs, so 3 >= 4 fails and
        // the mode is MODE_FIXED.
        val tabLayoutMode = if (tabs.size >= 4) {
            TabLayout.MODE_SCROLLABLE
        } else {
            TabLayout.MODE_FIXED
        }
        viewState.setTabMode(tabLayoutMode)
    }

    private fun showFlavorInfo() {
        val flavorInfo = flavorProvider.getFlavor()

        viewState.showFlavor(flavorInfo)
    }

    fun close() {
        viewState.finish()
    }

    fun onTabSelected(position: Int) {
        // tabs is empty until onFirstViewAttach runs, and a position outside it throws
        // IndexOutOfBoundsException. This when has no else, so its branches cover every
        // RegistrationTab.
        val analyticsId = when (tabs[position]) {
            is RegistrationTab.Transport -> R.string.analytics_fines
            is RegistrationTab.MessagePage -> R.string.analytics_pts
            is RegistrationTab.LoadingPage -> R.string.analytics_txs
        }
        analyticsManager.logEvent(analyticsId)
    }
}
