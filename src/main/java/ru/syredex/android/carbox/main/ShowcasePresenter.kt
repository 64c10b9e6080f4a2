/*
 * Drives the showcase screen: on first attach it reads a one-shot flag and notification extras
 * from the arguments bundle, shows a fixed list of six service items, loads the notification
 * counter and subscribes to user transport data, and then opens any tab named in the bundle. Item
 * clicks are routed by their "action" string to a web page, an internal route or a deep link.
 * Internal routes log an analytics screen before asking the view to open a tab or screen.
 * setArguments must run before the view first attaches, because every path that reads the bundle
 * uses the lateinit arguments field.
 */
package ru.syredex.android.carbox.main

import android.content.Context
import android.os.Bundle
import androidx.annotation.StringRes
import app.ui.handleNotificationOpen
import app.ui.ignoreError
import extensions.isActionLink
import extensions.startsWithHttp
import app.ui.trackSource
import analytics.AnalyticsManager
import app.feed.GetUserNotificationsUseCase
import gasstations.GasStationsDiskStorage
import transport.GetUserUseCase
import items.ShowcaseBanner
import items.ShowcaseCard
import items.ShowcaseTile
import ru.syredex.android.R
import ru.syredex.android.common.mvp.BasePresenter
import ru.syredex.android.common.notification.NotificationHelper
import ru.syredex.android.common.notification.NotificationModel
import showcase.ShowcaseView

class ShowcasePresenter(
    private val context: Context,
    private val analyticsManager: AnalyticsManager,
    private val getUserNotificationsUseCase: GetUserNotificationsUseCase,
    private val subscribeToTransportAndDlTables: GetUserUseCase,
    private val notificationModel: NotificationModel,
    private val notificationHelper: NotificationHelper,
    private val gasStationsDiskStorage: GasStationsDiskStorage
) : BasePresenter<ShowcaseView>() {
    /**
     * Holds the count from the last successful notification load; resetCounter sets it to zero,
     * and it is what the view's counter receives.
     */
    private var pageIndex: Int = 0
    private var hasNotifications = false
    private var openMeldetroFlow = false

    /**
     * Stays empty until a notification load succeeds, so calling openNotificationUrl before then
     * passes an empty string to the view.
     */
    private var pendingUrl = ""
    /**
     * Must be set through setArguments before onFirstViewAttach; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var arguments: Bundle

    fun setArguments(bundle: Bundle) {
        arguments = bundle
    }

    private fun openFines() {
        logScreen(R.string.states_graphic_fines)
        viewState.openTab(TAG_FINES, arguments)
    }

    private fun openTaxes() {
        logScreen(R.string.states_graphic_taxes)
        viewState.openTab(TAG_TAXES, arguments)
    }

    private fun openInsurance() {
        logScreen(R.string.states_graphic_insurance)
        viewState.openTab(TAG_INSURANCE, arguments)
    }

    private fun openFinance() {
        logScreen(R.string.states_graphic_finance)
        viewState.openTab(TAG_FINANCE, arguments)
    }

    private fun openRefuel() {
        logScreen(R.string.states_graphic_gas)

        // Onboarding appears only on the first visit. The cached flag is set before onboarding
        // opens, so later calls go straight to the stations screen even if onboarding is left
        // early.
        val isPlacesCached = gasStationsDiskStorage.isCached()
        if (isPlacesCached) {
            viewState.openGasStations()
        } else {
            gasStationsDiskStorage.setCached(true)
            viewState.openGasStationsOnboarding()
        }
    }

    private fun openSpares() {
        logScreen(R.string.states_graphic_spares)
        viewState.openSpares()
    }

    fun openProfile() {
        logScreen(R.string.states_graphic_profile)
        viewState.openTab(TAG_PROFILE, arguments)
    }

    fun openNotificationUrl() {
        logScreen(R.string.states_graphic_push)
        viewState.openNotificationPage(pendingUrl)
    }

    private fun openExtraTag() {
        // Without an "extra_tag" string nothing opens; the string itself is used as the tab name,
        // and the whole bundle is forwarded with it.
        arguments.getString("extra_tag")?.run {
            viewState.openTab(this, arguments)
        }
    }

    private fun openWebUrlFromArguments() {
        // A missing or blank URL stops here. A value accepted by startsWithHttp opens as a web
        // page, and any other non-blank value is treated as a deep link.
        val url = arguments.getString("EXTRA_NOTIFICATION_WEB_URL", "")
        if (url.isBlank()) {
            return
        }

        if (url.startsWithHttp()) {
            viewState.openWebPage(url)
        } else {
            viewState.openDeepLink(url)
        }
    }

    private fun showCounter(count: Int) {
        viewState.setCounterBadge(count)
    }

    private fun subscribeToTransport() {
        // On success, hasNotifications becomes true when any entry of the first collection has a
        // non-null value or the second collection is non-empty. For example, values [null, null]
        // with an empty second collection give false. Errors are swallowed and leave the flag
        // unchanged.
        interact(subscribeToTransportAndDlTables) {
            onStart(false)

            onSuccess {
                hasNotifications = it.first
                    .mapNotNull { pair -> pair.value }
                    .isNotEmpty() || it.second.isNotEmpty()
            }

            onError(false) { it.ignoreError() }
        }
    }

    private fun logScreen(@StringRes resId: Int) {
        analyticsManager.trackScreen(resId)
    }

    private fun setupNotificationAction() {
        // The handler receives openWebUrlFromArguments as its callback, so the bundle's
        // notification URL is routed when the handler invokes it.
        arguments.handleNotificationOpen(
            notificationModel,
            notificationHelper
        ) { openWebUrlFromArguments() }
        arguments.trackSource(analyticsManager)
    }

    private fun loadNotifications(isFirstLoad: Boolean) {
        // The first load shows the badge and logs an analytics event carrying the count; later
        // loads only update the counter. Errors are ignored, so the previous count and URL stay in
        // place.
        interact(getUserNotificationsUseCase, GetUserNotificationsUseCase.NotificationSource.NOTIFICATIONS) {
            onStart(false)

            onSuccess(false) { data ->
                pageIndex = data.count
                pendingUrl = data.url

                if (isFirstLoad) {
                    showCounter(data.count)
                    analyticsManager.logEvent(
                        R.string.analytics_custom_event_open_notifications,
                        mapOf(
                            context.getString(R.string.analytics_label_notifications_count) to pageIndex
                        )
                    )
                } else {
                    viewState.updateCounter(pageIndex)
                }
            }

            onError(false) { it.ignoreError() }
        }
    }

    fun refresh() {
        // The counter is zeroed before the reload, so if the reload fails the view keeps showing
        // zero.
        resetCounter()
        loadNotifications(false)
    }

    private fun resetCounter() {
        pageIndex = 0
        viewState.updateCounter(pageIndex)
    }

    private fun showShowcaseItems() {
        // List order is display order. Each item carries one of the SHOWCASE_ACTION constants that
        // routeAction matches.
        val items = mutableListOf<Any>(
            ShowcaseBanner(
                R.string.carbox_refuel_title,
                R.string.carbox_refuel_description,
                R.drawable.img_refuel,
                SHOWCASE_ACTION_REFUEL
            ),
            ShowcaseTile(
                R.string.carbox_spares_title,
                R.string.carbox_spares_description,
                R.drawable.img_spares,
                SHOWCASE_ACTION_SPARES
            ),
            ShowcaseCard(
                R.string.carbox_fines_title,
                R.string.carbox_fines_description,
                R.drawable.img_fines,
                SHOWCASE_ACTION_FINES
            ),
            ShowcaseCard(
                R.string.carbox_taxes_title,
                R.string.carbox_taxes_description,
                R.drawable.img_taxes,
                SHOWCASE_ACTION_TAXES
            ),
            ShowcaseTile(
                R.string.carbox_insurance_title,
                R.string.carbox_insurance_description,
                R.drawable.img_insurance,
                SHOWCASE_ACTION_INSURANCE
            ),
            ShowcaseCard(
                R.string.carbox_finance_title,
                R.string.carbox_finance_description,
                R.drawable.img_finance,
                SHOWCASE_ACTION_FINANCE
            )
        )

        viewState.showItems(items)
    }

    fun onItemClick(item: Any, args: Bundle) {
        // Only the "action" string in args decides the route, and the checks run in order. A value
        // accepted by startsWithHttp never reaches the action-link check, and anything neither
        // check accepts opens as a deep link.
        val action = args.getString("action", "")
        if (action.isNotBlank()) {
            if (action.startsWithHttp()) {
                viewState.openWebPage(action)
            } else if (action.isActionLink()) {
                routeAction(action)
            } else {
                viewState.openDeepLink(action)
            }
        }
    }

    private fun routeAction(action: String) {
        // A string that passes isActionLink but matches none of these constants does nothing,
        // because the when has no else branch.
        when (action) {
            SHOWCASE_ACTION_FINES -> openFines()
            SHOWCASE_ACTION_TAXES -> openTaxes()
            SHOWCASE_ACTION_INSURANCE -> openInsurance()
            SHOWCASE_ACTION_FINANCE -> openFinance()
            SHOWCASE_ACTION_REFUEL -> openRefuel()
            SHOWCASE_ACTION_SPARES -> openSpares()
        }
    }

    // The flag is one-shot: it is removed from the arguments once read.
    private fun consumeMeldetroFlag() {
        openMeldetroFlow = arguments.getBoolean(KEY_OPEN_MELDETRO_FLOW, false)
        arguments.remove(KEY_OPEN_MELDETRO_FLOW)

        viewState.refreshMeldetroFlow()
    }

    override fun onFirstViewAttach() {
        // The meldetro flag is removed here, before openExtraTag forwards the same bundle, so the
        // opened tab never sees it.
        consumeMeldetroFlag()
        setupNotificationAction()
        showShowcaseItems()
        // Passing true takes the first-load path, which shows the badge and logs the open event;
        // refresh takes the other path.
        loadNotifications(true)

        subscribeToTransport()
        // Runs last, after the bundle has been read for the flag and the notification data.
        openExtraTag()
    }

    companion object {
        /**
         * Tab names passed to the view's openTab; TAG_PROFILE is used by the public openProfile.
         */
        private const val TAG_FINES = "tag_fines"
        private const val TAG_TAXES = "tag_taxes"
        private const val TAG_INSURANCE = "tag_insurance"
        private const val TAG_FINANCE = "tag_finance"
        private const val TAG_PROFILE = "tag_profile"

        /**
         * Route keys that routeAction compares by exact string equality; the same constants are
         * attached to the showcase items.
         */
        private const val SHOWCASE_ACTION_REFUEL = "carbox://action/refuel"
        private const val SHOWCASE_ACTION_SPARES = "carbox://action/spares"
        private const val SHOWCASE_ACTION_FINES = "carbox://action/fines"
        private const val SHOWCASE_ACTION_TAXES = "carbox://action/taxes"
        private const val SHOWCASE_ACTION_INSURANCE = "carbox://action/insurance"
        private const val SHOWCASE_ACTION_FINANCE = "carbox://action/finance"

        /**
         * Bundle key that consumeMeldetroFlag reads and then removes.
         */
        private const val KEY_OPEN_MELDETRO_FLOW = "argument_open_meldetro_flow"
    }
}
