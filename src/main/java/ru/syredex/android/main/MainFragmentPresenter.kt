/*
 * Drives the main tabbed screen: it builds a fixed tab list, picks the opening tab from the
 * arguments Bundle, and routes tab selection, back presses and error-screen clicks to the MainView
 * state. Tab badges come from subscriptions started in onFirstViewAttach: fines counts, tax
 * notification counts weighed against a stored tax document count, and insurance and finance marks
 * from MainModel. It also rebuilds the launcher's dynamic shortcuts, may show a contact form and
 * fullscreen stories, and handles notification, web URL and share link extras. setArguments must
 * run before onFirstViewAttach or onStarted, because both start paths read the lateinit arguments.
 */
package ru.syredex.android.main

import analytics.AnalyticsManager
import android.content.Context
import android.content.pm.ShortcutManager
import android.os.Bundle
import app.ui.FlavorProvider
import app.ui.PlayServicesChecker
import app.ui.handleNotificationOpen
import app.ui.ignoreError
import extensions.startsWithHttp
import app.ui.trackSource
import coroutine.CoroutineDispatcherProvider
import coroutine.presenterScope
import features.FeatureManager
import java.util.Collections
import kotlinx.coroutines.launch
import mainscreen.MainModel
import mainscreen.MainView
import navigation.NavigationHelper
import app.navigation.ScreenNavigator
import app.policystatus.GetAndSavePolicyStatusesUseCase
import util.result.Result2 as Result
import ru.syredex.android.R
import ru.syredex.android.common.mvp.moxy.coroutine.BaseCoroutineWithRxPresenter
import ru.syredex.android.common.notification.NotificationHelper
import ru.syredex.android.common.notification.NotificationModel
import uin.request.UinLookupUseCase
import taxes.HasUnpaidTaxesInHiddenInnsUseCase
import app.popup.repository.ContactFormRepository
import usecase.GetTaxDocCountUseCase
import usecase.ShortcutsInfoUseCase
import usecase.SubscribeBadgeCountUseCase
import usecase.SubscribeFinesUseCase
import usecase.SubscribeTaxesUseCase
import app.series.presenter.WidgetSyncModel

/**
 * The injected collaborators are only read; the presenter's own mutable state is arguments,
 * currentTag and the two feature flags.
 */
class MainFragmentPresenter(
    private val context: Context,
    private val mainModel: MainModel,
    private val notificationModel: NotificationModel,
    private val notificationHelper: NotificationHelper,
    private val analyticsManager: AnalyticsManager,
    private val featureManager: FeatureManager,
    private val flavorProvider: FlavorProvider,
    private val badgerProvider: PlayServicesChecker,
    private val subscribeFinesUseCase: SubscribeFinesUseCase,
    private val subscribeTaxesUseCase: SubscribeTaxesUseCase,
    private val subscribeBadgeCountUseCase: SubscribeBadgeCountUseCase,
    private val subscribeShortcutsInfoUseCase: ShortcutsInfoUseCase,
    private val getTaxDocCountUseCase: GetTaxDocCountUseCase,
    private val hasUnpaidTaxesInHiddenInnsUseCase: HasUnpaidTaxesInHiddenInnsUseCase,
    private val widgetSyncModel: WidgetSyncModel,
    private val getAndSavePolicyStatusesUseCase: GetAndSavePolicyStatusesUseCase,
    private val getIsShowContactFormUseCase: ContactFormRepository,
    private val getFullscreenStoriesUseCase: UinLookupUseCase,
    private val navigationHelper: NavigationHelper,
    private val navigator: ScreenNavigator,
    coDispatcherProvider: CoroutineDispatcherProvider,
) : BaseCoroutineWithRxPresenter<MainView>(coDispatcherProvider), MainPresenter {

    /**
     * One bottom tab: tag is the key used by every index lookup in this class, and titleRes and
     * iconRes are Android resource ids.
     */
    class TabItem(
        val tag: String,
        val titleRes: Int,
        val iconRes: Int
    )

    /**
     * Each of these handlers only forwards the throwable to ignoreError; separate objects go to
     * the stories, fines, taxes and shortcuts subscriptions.
     */
    private object LogErrorHandler : (Throwable) -> Unit {
        override fun invoke(throwable: Throwable) {
            throwable.ignoreError()
        }
    }

    private object LogErrorHandlerFines : (Throwable) -> Unit {
        override fun invoke(throwable: Throwable) {
            throwable.ignoreError()
        }
    }

    private object LogErrorHandlerTaxes : (Throwable) -> Unit {
        override fun invoke(throwable: Throwable) {
            throwable.ignoreError()
        }
    }

    private object LogErrorHandlerShortcuts : (Throwable) -> Unit {
        override fun invoke(throwable: Throwable) {
            throwable.ignoreError()
        }
    }

    /**
     * Tab keys; TAG_HELP and TAG_PROFILE never enter tabs and are handled only as special tags
     * that open the profile screen.
     */
    companion object {

        const val TAG_FINES = "tag_fines"
        const val TAG_FEED = "tag_feed"
        const val TAG_TAXES = "tag_taxes"
        const val TAG_FINANCE = "tag_finance"
        const val TAG_INSURANCE = "tag_insurance"
        const val TAG_HELP = "tag_help"
        const val TAG_PROFILE = "tag_profile"
    }

    /**
     * Returns -1 when no item has the tag; clearTabBadge, showTabDot and showTabNewMark skip that
     * case.
     */
    private fun indexOfTag(list: List<TabItem>, tag: String): Int {
        return list.indexOfFirst { it.tag == tag }
    }

    /**
     * Must be set through setArguments before onFirstViewAttach or onStarted, since reading a
     * lateinit property earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var arguments: Bundle
    /**
     * Built once during construction; createTabs can read flavorProvider because constructor
     * properties are assigned before body initializers run.
     */
    val tabs = createTabs()
    /**
     * Starts as the feed tag, because createTabs always puts TAG_FEED at index 0, and changes only
     * in onTabSelected calls with refresh false.
     */
    var currentTag = tabs[0].tag
        private set

    /**
     * Both stay false until loadFeatureFlags runs in onFirstViewAttach; while false,
     * checkTaxesAvailability only clears the taxes badge.
     */
    private var taxFlowEnabled: Boolean = false
    private var taxPromoEnabled: Boolean = false

    private fun handleShareLink() {
        arguments.getString("EXTRA_NOTIFICATION_SHARE_LINK")?.let { link ->
            viewState.shareUrl(link)
        }
    }

    /**
     * Example: extra_tag "tag_profile" opens the profile screen and then, since that tag is not in
     * tabs, selects the default feed tab; an unknown tag selects the feed tab alone; a missing
     * extra falls back to tabs[0].
     */
    private fun openInitialTab() {
        val defaultTag = tabs[0].tag

        val initialTag = arguments.getString("extra_tag", defaultTag)

        if (initialTag.isSpecialTag()) {
            onTagSelected(initialTag)
        }

        val tabTags = tabs.map { it.tag }

        if (initialTag !in tabTags) {
            onTabSelected(refresh = false, tag = defaultTag, arguments = arguments)
        } else {
            onTabSelected(refresh = false, tag = initialTag, arguments = arguments)
        }
    }

    private fun handleWebUrl() {
        // The empty default keeps isNotBlank false when the extra is absent; http-like values open
        // as web pages and anything else is passed on as a deep link.
        val url = arguments.getString("EXTRA_NOTIFICATION_WEB_URL", "")

        if (url.isNotBlank()) {
            when {
                url.startsWithHttp() -> viewState.openUrl(url)
                else -> viewState.openDeepLink(url)
            }
        }
    }

    /**
     * Clears by sending an empty string, the same text setTabBadge sends for a zero count.
     */
    private fun clearTabBadge(tag: String) {
        val tabIndex = indexOfTag(tabs, tag)
        if (tabIndex > -1) {
            viewState.setTabNotificationText(tabIndex, "")
        }
    }

    /**
     * Read once, in onFirstViewAttach, before observeBadgeCount starts the flow whose handling
     * depends on taxFlowEnabled.
     */
    private fun loadFeatureFlags() {
        taxFlowEnabled = featureManager.isEnabled(245)
        taxPromoEnabled = featureManager.isEnabled(12007)
    }

    /**
     * Only the first slot varies with the flavor; the resulting order is fixed for the presenter's
     * lifetime.
     */
    private fun createTabs(): List<TabItem> {
        val list = mutableListOf(
            TabItem(
                tag = TAG_FINES,
                titleRes = R.string.fines_tab,
                iconRes = R.drawable.ic_fines
            ),
            TabItem(
                tag = TAG_TAXES,
                titleRes = R.string.taxes_tab,
                iconRes = R.drawable.ic_taxes
            ),
            TabItem(
                tag = TAG_INSURANCE,
                titleRes = R.string.insurance_tab,
                iconRes = R.drawable.ic_galmelor
            ),
            TabItem(
                tag = TAG_FINANCE,
                titleRes = R.string.finance_tab,
                iconRes = R.drawable.ic_cash
            )
        )

        // Taxes sits at index 1 in the list above, so this swap moves fines to index 1.
        if (flavorProvider.getIsTaxesFirst()) {
            Collections.swap(list, 0, indexOfTag(list, TAG_TAXES))
        }

        // Inserted after the swap, so the feed is always first: taxes-first gives [feed, taxes,
        // fines, insurance, finance], otherwise [feed, fines, taxes, insurance, finance].
        list.add(
            index = 0,
            element = TabItem(
                tag = TAG_FEED,
                titleRes = R.string.feed_tab,
                iconRes = R.drawable.ic_feed
            )
        )

        return list
    }

    /**
     * True when the feed is current, since it is always at index 0.
     */
    private fun isFirstTabSelected(): Boolean {
        return getTabIndex(currentTag) == 0
    }

    private fun String.isSpecialTag(): Boolean {
        return this == TAG_PROFILE || this == TAG_HELP
    }

    private fun onTagSelected(tag: String) {
        viewState.openProfile(tag)
    }

    override fun getTabIndex(tag: String): Int {
        return indexOfTag(tabs, tag)
    }

    /**
     * Profile, help and any unknown tag map to null and log nothing.
     */
    private fun trackTabAnalytics(tag: String) {
        val eventName = when (tag) {
            TAG_FINES -> R.string.event_main_fines_tab_clicked
            TAG_TAXES -> R.string.event_main_taxes_tab_clicked
            TAG_INSURANCE -> R.string.event_main_galmelor_tab_clicked
            TAG_FINANCE -> R.string.event_main_finance_tab_clicked
            TAG_FEED -> R.string.event_main_feed_tab_clicked
            else -> null
        }
        if (eventName != null) analyticsManager.logEvent(eventName)
    }

    /**
     * The badge changes inside a presenterScope coroutine after execute returns: true shows a dot,
     * while false and failures both clear the badge.
     */
    private fun checkTaxesAvailability() {
        if (!taxFlowEnabled) {
            clearTabBadge(TAG_TAXES)
            return
        }

        presenterScope.launch {
            when (val result = hasUnpaidTaxesInHiddenInnsUseCase.execute()) {
                is Result.Failure -> {
                    result.failure.ignoreError()
                    clearTabBadge(TAG_TAXES)
                }

                is Result.Success -> {
                    if (result.success) {
                        showTabDot(TAG_TAXES)
                    } else {
                        clearTabBadge(TAG_TAXES)
                    }
                }
            }
        }
    }

    private fun setTaxBadge(count: Int) {
        setTabBadge(count, TAG_TAXES)
    }

    /**
     * Example: count 3 shows "3"; a count of 0 or below sends "" and so clears the badge.
     */
    private fun setTabBadge(count: Int, tag: String) {
        val tabIndex = indexOfTag(tabs, tag)
        val text = if (count > 0) count.toString() else ""
        viewState.setTabNotificationText(tabIndex, text)
    }

    /**
     * Called from a coroutine in onFirstViewAttach; failures only reach ignoreError. On true the
     * form opens and the mark is written in a separate presenterScope coroutine, so this function
     * returns without waiting for it.
     */
    private suspend fun checkContactFormAndShow() {
        when (val result = getIsShowContactFormUseCase.shouldShowContactForm()) {
            is Result.Failure -> result.failure.ignoreError()
            is Result.Success -> if (result.success) {
                viewState.openContactForm()
                presenterScope.launch {
                    getIsShowContactFormUseCase.markContactFormShown()
                }
            }
        }
    }

    /**
     * Order matters: navigationHelper may close the screen first; otherwise back on the feed asks
     * to exit, and back on any other tab selects index 0, the feed.
     */
    override fun onBackPressed() {
        when {
            navigationHelper.shouldCloseScreen() -> viewState.closeScreen()
            isFirstTabSelected() -> viewState.showExitConfirmation()
            else -> viewState.selectTab(0, true)
        }
    }

    /**
     * Logs the retry and closes the screen; nothing is reloaded here.
     */
    override fun onRetryClicked() {
        analyticsManager.logEvent(R.string.event_retry_load_error)
        viewState.closeScreen()
    }

    override fun onPaymentsClicked() {
        analyticsManager.logEvent(R.string.event_error_fines_check_payments)
    }

    override fun onHelpClicked() {
        analyticsManager.logEvent(R.string.event_error_fines_check_help)
    }

    /**
     * Sets a one-space text, which differs from the empty string that clearTabBadge uses to clear.
     */
    private fun showTabDot(tag: String) {
        val index = indexOfTag(tabs, tag)
        if (index > -1) {
            viewState.setTabNotificationText(index, " ")
        }
    }

    /**
     * Skipped entirely when MainModel reports stories disabled; an empty story list neither marks
     * stories shown nor navigates, and errors go to LogErrorHandler.
     */
    private fun observeStories() {
        if (!mainModel.isStoriesEnabled()) return

        interact(getFullscreenStoriesUseCase, "main") {
            onStart(false)

            onSuccess(false) {
                if (it.stories.isNotEmpty()) {
                    mainModel.markStoriesShown()
                    navigator.mainRouter.openStories(it)
                }
            }

            onError(false, LogErrorHandler)
        }
    }

    /**
     * Runs on each onScreenShown; onTabSelected clears these marks again once insurance or finance
     * is visited and recorded in MainModel.
     */
    private fun showInsuranceAndFinanceMarks() {
        if (mainModel.hasInsurance()) {
            showTabNewMark(TAG_INSURANCE)
        }
        if (mainModel.hasFinance()) {
            showTabNewMark(TAG_FINANCE)
        }
    }

    private fun showTabNewMark(tag: String) {
        val index = indexOfTag(tabs, tag)
        if (index > -1) {
            viewState.showNotificationBadge(index)
        }
    }

    /**
     * Each emitted fines count goes straight to setTabBadge for the fines tab.
     */
    private fun subscribeFinesCount() {
        interact(subscribeFinesUseCase) {
            onStart(false)
            onError(false, LogErrorHandlerFines)

            onSuccess { finesCount ->
                setTabBadge(count = finesCount, tag = TAG_FINES)
            }
        }
    }

    /**
     * Passes the tax badge count to the PlayServicesChecker; checkServices runs only for a
     * positive count.
     */
    private fun subscribeTaxesCount() {
        interact(subscribeBadgeCountUseCase) {
            onStart(false)
            onError(false, LogErrorHandlerTaxes)

            onSuccess { taxBadgeCount ->
                badgerProvider.isServicesAvailable(context)
                if (taxBadgeCount > 0) {
                    badgerProvider.checkServices(context, taxBadgeCount)
                }
            }
        }
    }

    /**
     * Each emission replaces the whole dynamic shortcut set with four entries built from the
     * latest counts.
     */
    private fun subscribeShortcutsInfo() {
        interact(subscribeShortcutsInfoUseCase) {
            onStart(false)
            onError(false, LogErrorHandlerShortcuts)

            onSuccess { shortcutsInfo ->

                val newShortcuts = with(AppShortcuts) {
                    // The fines shortcut gets finesCount plus unpaidFinesCount, e.g. 2 and 1 give
                    // 3; the profile shortcut gets three flags, each true when its count is above
                    // zero.
                    listOf(
                        context.createFinesShortcut(
                            shortcutsInfo.finesCount + shortcutsInfo.unpaidFinesCount
                        ),
                        context.createTaxesShortcut(
                            shortcutsInfo.taxesCount
                        ),
                        context.createProfileShortcut(
                            shortcutsInfo.insuranceCount > 0,
                            shortcutsInfo.financeCount > 0,
                            shortcutsInfo.profileCount > 0
                        ),
                        context.createPayShortcut()
                    )
                }

                val manager: ShortcutManager? =
                    context.getSystemService(ShortcutManager::class.java)

                // getSystemService can return null; then the existing shortcuts stay as they were.
                manager ?: return@onSuccess

                // Removing all first ensures that no dynamic shortcut from an earlier emission
                // survives beside the new list.
                manager.removeAllDynamicShortcuts()
                manager.setDynamicShortcuts(newShortcuts)
            }
        }
    }

    /**
     * For every emitted count the stored tax doc count is read again: a stored 0 hands over to
     * checkTaxesAvailability, otherwise the emitted count becomes the badge, e.g. emission 2 with
     * stored 5 shows "2".
     */
    private fun observeBadgeCount() {
        presenterScope.launch {
            subscribeTaxesUseCase
                .observe()
                .collect { notificationCount ->
                    val savedCount = getTaxDocCountUseCase.execute()

                    when {
                        savedCount == 0 -> checkTaxesAvailability()
                        else -> setTaxBadge(notificationCount)
                    }
                }
        }
    }

    /**
     * The web URL extra is handled only when handleNotificationOpen reports no notification;
     * source tracking runs in either case.
     */
    private fun subscribeNotifications() {
        arguments.handleNotificationOpen(
            model = notificationModel,
            helper = notificationHelper,
            onNoNotification = {
                handleWebUrl()
            }
        )
        arguments.trackSource(analyticsManager = analyticsManager)
    }

    /**
     * Repeats the argument-driven steps of onFirstViewAttach without restarting subscriptions or
     * reloading the feature flags.
     */
    override fun onStarted() {
        subscribeNotifications()
        openInitialTab()
        handleShareLink()
    }

    override fun onScreenShown() {
        showInsuranceAndFinanceMarks()
    }

    override fun setArguments(arguments: Bundle) {
        this.arguments = arguments
    }

    /**
     * With refresh true only the tab's fragment is refreshed and currentTag stays; otherwise the
     * tab is shown, selected and optionally tracked in analytics.
     */
    override fun onTabSelected(
        refresh: Boolean,
        tag: String,
        arguments: Bundle,
        tabIndex: Int?,
        trackAnalytics: Boolean
    ) {
        if (refresh) {
            viewState.refreshFragment(tag)
        } else {
            currentTag = tag
            viewState.showTab(tag, arguments)
            viewState.selectTab(indexOfTag(tabs, tag))

            if (trackAnalytics) {
                trackTabAnalytics(tag)
            }
        }

        // These two checks read tabs[tabIndex], not tag, so a non-null tabIndex must be in range;
        // e.g. tabIndex 0 resolves to the feed and refreshes it, while a null tabIndex skips both.
        if (tabIndex?.let { tabs[it].tag } == TAG_TAXES) {
            viewState.updateTaxesFragment(taxPromoEnabled)
        }

        if (tabIndex?.let { tabs[it].tag } == TAG_FEED) {
            viewState.refreshFeed()
        }

        // Visiting insurance or finance records it in MainModel and clears the mark set by
        // showInsuranceAndFinanceMarks.
        if (tag == TAG_INSURANCE) {
            mainModel.markInsuranceShown()
            clearTabBadge(tag)
        }

        if (tag == TAG_FINANCE) {
            mainModel.markFinanceShown()
            clearTabBadge(tag)
        }
    }

    /**
     * Order matters: arguments must already be set, and the flags load before observeBadgeCount,
     * whose checkTaxesAvailability reads taxFlowEnabled.
     */
    override fun onFirstViewAttach() {
        subscribeNotifications()

        loadFeatureFlags()

        handleShareLink()

        openInitialTab()

        subscribeFinesCount()

        observeBadgeCount()

        subscribeShortcutsInfo()

        subscribeTaxesCount()

        presenterScope.launch {
            checkContactFormAndShow()
        }

        observeStories()
    }
}
