/*
 * Drives the feed screen by merging a stored widget list with promo blocks enabled by feature
 * flags, then showing the result through a debounced stream. widgetListSubject and
 * promoBannerSubject feed a combineLatest that rebuilds the shared mutable `widgets` list. Loader
 * placeholders in that list are then fetched one URL at a time. The replace and remove helpers
 * edit `widgets` in place by URL and then push a copy through widgetUpdateSubject to the view.
 * onFirstViewAttach sets up these streams and starts the first loads. The same presenter also runs
 * the tooltip tour, the bonuses counter, the review prompt and the link actions of the Galmelor
 * policy widget, which read plates from the first GalmelorPolicyItemVO in `widgets`.
 */
package ru.syredex.android.feed

import analytics.AnalyticsManager
import android.content.Context
import android.net.Uri
import android.os.Bundle
import androidx.annotation.StringRes
import androidx.recyclerview.widget.DiffUtil
import app.banner.BannerBlockVO
import com.squareup.moshi.Moshi
import coroutine.CoroutineDispatcherProvider
import coroutine.presenterScope
import decorations.PushItemsItem
import ui.diff.ItemsDiffCallback as ListDiffCallback
import feed.FeedView
import feedcore.SaveShowPromoBannersUseCase
import feed.UpdateGalmelorWidgetSubject
import fines.FinesModel
import finesdata.FinesData
import finesitems.FinesLoaderVO
import finesitems.FinesWidgetMarker
import sync.FineSyncModel
import io.reactivex.rxjava3.core.BackpressureStrategy
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.functions.BiFunction
import io.reactivex.rxjava3.kotlin.addTo
import io.reactivex.rxjava3.observers.DisposableSingleObserver
import io.reactivex.rxjava3.schedulers.Schedulers
import io.reactivex.rxjava3.subjects.BehaviorSubject
import io.reactivex.rxjava3.subscribers.DisposableSubscriber
import kotlinx.coroutines.Job
import kotlinx.coroutines.rx3.asFlowable
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import features.FeatureManager
import managers.PreferencesManager
import osagosettings.GetGalmelorNotificationSettingsUrlUseCase
import util.result.Result2
import popupdata.ScreenPopupEntity
import popups.GetUnshownPopupsUseCase
import popups.MarkScreenPopupAsShownUseCase
import ru.syredex.android.R
import ru.syredex.android.common.app.App
import ru.syredex.android.common.database.Database
import ru.syredex.android.common.managers.review.Result
import ru.syredex.android.common.managers.review.ReviewManager
import ru.syredex.android.common.managers.review.ReviewManager2
import ru.syredex.android.common.mvp.moxy.coroutine.BaseCoroutineWithRxPresenter
import ru.syredex.android.common.utils.Screen
import ru.syredex.android.feed.adapter.items.ErrorVO
import ru.syredex.android.feed.adapter.items.ItemsContainer
import ru.syredex.android.feed.adapter.items.LoaderVO
import galmelor.policy2.GalmelorPolicyItemVO
import ru.syredex.android.feed.widget.EmptyWidget
import ru.syredex.android.feed.widget.galmelor.GalmelorPolicyItemWidget
import ru.syredex.android.main.popup.v2.item.core.ScreenPopup
import ru.syredex.android.galmelor.settings.GalmelorWidgetSettingsArgs
import ru.syredex.android.profile.top.ProfilePresenter
import rxutils.withSchedulers
import serviceitems.ServicesWidgetMarker
import app.format.StringProvider
import summaryitems.FinesSummaryLoaderVO
import sync.BonusesSyncModel
import app.series.presenter.WidgetSyncModel
import tooltips.Tooltip
import transports.GetTransportsUseCase
import transporttables.SubscribeToTransportAndDlTablesUseCase
import usecases.CheckWidgetsTimestampAndGetPopupsUseCase
import app.feed.ListUpdateUseCase as DisableCarNotificationsUseCase
import usecases.GetUserNotificationsUseCase
import usecases.GetWidgetByUrlUseCase
import usecase.InvalidatePolicyUseCase
import app.ui.AppRateManager
import app.ui.ErrorHandler
import utils.applySchedulers
import utils.getQuantityStringFormatted
import extensions.isActionLink
import utils.isFromPush
import utils.isHttpsUri
import utils.logError
import app.ui.logMessage
import widgetmodel.RenderableWidget
import app.validation.FeedWidget as Widget
import java.util.concurrent.TimeUnit

/**
 * Presenter bound to FeedView through viewState. It mixes coroutine work in presenterScope with Rx
 * subscriptions registered through subscribeFlowable, subscribeSingle and compositeDisposable, and
 * many use cases run through interact blocks with onStart, onSuccess and onError callbacks.
 */
class FeedPresenter(
    coroutineDispatcherProvider: CoroutineDispatcherProvider,
    private val context: Context,
    private val widgetSyncModel: WidgetSyncModel,
    private val fineSyncModel: FineSyncModel,
    private val finesModel: FinesModel,
    private val database: Database,
    private val moshi: Moshi,
    private val getWidgetByUrlUseCase: GetWidgetByUrlUseCase,
    private val getTransportsUseCase: GetTransportsUseCase,
    private val disableCarNotificationsUseCase: DisableCarNotificationsUseCase,
    private val getUnshownPopupsUseCase: GetUnshownPopupsUseCase,
    private val markScreenPopupAsShownUseCase: MarkScreenPopupAsShownUseCase,
    private val analyticsManager: AnalyticsManager,
    private val preferencesManager: PreferencesManager,
    private val updateGalmelorWidgetSubject: UpdateGalmelorWidgetSubject,
    private val featureManager: FeatureManager,
    private val checkWidgetsTimestampAndGetPopupsUseCase: CheckWidgetsTimestampAndGetPopupsUseCase,
    private val reviewHelper: ReviewManager,
    private val zenraTroUseCase: InvalidatePolicyUseCase,
    private val subscribeToTransportAndDlTables: SubscribeToTransportAndDlTablesUseCase,
    private val getUserNotificationsUseCase: GetUserNotificationsUseCase,
    private val getFeedPromoDataUseCase: GetFeedPromoDataUseCase,
    private val saveShowPromoBannersUseCase: SaveShowPromoBannersUseCase,
    private val bonusesSyncModel: BonusesSyncModel,
    private val stringProvider: StringProvider,
    private val getGalmelorNotificationSettingsUrlUseCase: GetGalmelorNotificationSettingsUrlUseCase
) : BaseCoroutineWithRxPresenter<FeedView>(coroutineDispatcherProvider) {

    // Current feed items as last rebuilt. Top-level entries may be ItemsContainer with child
    // items. onItemsVisible, onWidgetAction and the tooltip builder index it by the positions the
    // view reports, and the replace and remove helpers change it in place.
    private val widgets = mutableListOf<Any>()
    // Starts disposed so the first calculateDiff can dispose it unconditionally. Each new diff
    // then cancels the one before it.
    private var diffDisposable: Disposable = Disposable.disposed()
    // Together with the next two flags, this is set by applyArguments and blocks the review prompt
    // in checkReviewPrompt.
    private var isFromSplash: Boolean = false
    private var isFromPush: Boolean = false
    private var isFromRegistration: Boolean = false
    // Positions already reported to trackWidgetShown. Set.add returns false for a repeat, so each
    // position is reported once, and nothing in this class clears the set.
    private var shownPositions = mutableSetOf<Int>()
    // Has no initial value. It receives copies of `widgets`, and subscribeToWidgets forwards them
    // to the view after a debounce.
    private val widgetUpdateSubject: BehaviorSubject<List<Any>> = BehaviorSubject.create()

    // Starts disposed. loadFinesInfoWidget disposes and replaces it, so only one observation of
    // fine sync is active at a time.
    private var syncDisposable: Disposable = Disposable.disposed()
    // Ordered tour. showNextTooltip moves through it by index, and getTooltipPositions turns it
    // into the set the view shows.
    private val tooltipItems = ArrayList<TooltipSequenceItem>()
    // Formatted number-plus-region of the selected plate, written by getPlateList, or empty when
    // selectedPlateIndex is outside the plates list.
    private var plateNumber: String = ""
    // Policy number text for the selected plate, filled by the show_policy_number_info action.
    private var policyNumberInfo: String = ""
    // Cleared and refilled by every getPlateList call with the formatted plate strings, in plate
    // order.
    private val plateNumbers: MutableList<String> = mutableListOf()

    // Set by the plate_click action to the clicked item's index in `widgets`, and read as an index
    // into the Galmelor plates list.
    private var selectedPlateIndex = 0
    // Last value emitted by the transport tables use case; onPlateSelected opens the document for
    // it, and it stays empty until the first emission.
    private var pendingPlateNumber: String = ""
    private var scrollPosition: Int = 0
    // Latest bonuses state, read by onBonusesResult; null until subscribeToBonuses receives
    // something, which never happens when the bonuses flag is off.
    private var bonusesSyncResult: BonusesSyncModel.Result? = null

    // Starts with an empty list so combineLatest in subscribeToWidgetsAndBanners has a value on
    // this side before the database load finishes.
    private val widgetListSubject: BehaviorSubject<List<Any>> =
        BehaviorSubject.createDefault(emptyList())

    // Starts empty because loadFeedWidgets returns without emitting when no promo flag is on.
    // Without this default, combineLatest would never emit and no widgets would show.
    private val promoBannerSubject: BehaviorSubject<List<GetFeedPromoDataUseCase.PromoData>> =
        BehaviorSubject.createDefault(emptyList())

    // Sets up view flags and every stream subscription first, then starts the timestamp check, the
    // notifications query, the promo load, bonuses and the screen-open event. The subjects are
    // BehaviorSubjects, so a subscriber still receives the latest value emitted before it
    // subscribed.
    override fun onFirstViewAttach() {
        initLoadingState()
        setFeedPrompt()
        subscribeToWidgetsAndBanners()
        subscribeToPromoBanners()
        subscribeToLoadingChanges()
        subscribeToWidgets()
        subscribeToGalmelorWidgets()
        checkWidgetsTimestamp()
        subscribeToTransportTables()
        loaderWidgetNotifications(true)
        loadFeedWidgets()
        subscribeToBonuses()
        logScreenOpened()
    }

    private fun initLoadingState() {
        // Uses the same flag id that subscribeToBonuses checks, so the bonuses area is enabled
        // only when its updates are observed.
        viewState.setBonusesEnabled(featureManager.isEnabled(12005))
    }

    private fun setFeedPrompt() {
        viewState.setFeedPromptEnabled(featureManager.isEnabled(342))
    }

    // The prompt needs review support, no previous rating, and an entry that is not from splash,
    // registration or push. When it is refused, only the splash and push flags are cleared, so the
    // next call can prompt. isFromRegistration stays set until applyArguments overwrites it.
    fun checkReviewPrompt() {
        val canReview = reviewHelper.isReviewSupported() && !AppRateManager.isRated() &&
            !isFromSplash && !isFromRegistration && !isFromPush

        if (canReview) {
            presenterScope.launch {
                // requestReview suspends and wraps its outcome in Result2. A failure is logged, a
                // NotShown outcome does nothing, and only ReviewSuccess reaches the view.
                when (val outcome = reviewHelper.requestReview(ReviewManager2.ReviewTrigger.WIDGETS)) {
                    is Result2.Failure -> outcome.failure.logError()
                    is Result2.Success -> {
                        when (val result = outcome.success) {
                            is Result.ReviewSuccess -> viewState.showReview(result)
                            is Result.NotShown -> Unit
                        }
                    }
                }
            }
        } else {
            isFromSplash = false
            isFromPush = false
        }
    }

    // LATEST keeps only the newest pending list, and the 300 ms debounce folds a burst of edits
    // into one showWidgets call. For example, three loaders that resolve within 100 ms of each
    // other produce a single view update carrying the last list.
    private fun subscribeToWidgets() {
        val flowable = widgetUpdateSubject
            .toFlowable(BackpressureStrategy.LATEST)
            .debounce(300L, TimeUnit.MILLISECONDS)
            .subscribeOn(Schedulers.io())
            .observeOn(Schedulers.io())
        subscribeFlowable(flowable, object : DisposableSubscriber<List<Any>>() {
            override fun onNext(widgets: List<Any>) {
                viewState.showWidgets(widgets)
            }

            override fun onComplete() {}

            override fun onError(e: Throwable) {
                e.logError()
            }
        })
    }

    // Shares promoBannerSubject with subscribeToWidgetsAndBanners, so one promo emission both
    // places items in the feed and may open a link or popup here. The empty default list passes
    // through and does nothing.
    private fun subscribeToPromoBanners() {
        val flowable = promoBannerSubject
            .toFlowable(BackpressureStrategy.LATEST)
            .map { promoDataList -> promoDataList.filter { it.popup != null || it.link != null } }
        subscribeFlowable(flowable, object : DisposableSubscriber<List<GetFeedPromoDataUseCase.PromoData>>() {
            override fun onNext(promoDataList: List<GetFeedPromoDataUseCase.PromoData>) {
                // Only the first qualifying entry is acted on, and its link wins over its popup
                // when both are present.
                val promo = promoDataList.firstOrNull { it.popup != null || it.link != null }
                if (promo != null) {
                    val link = promo.link
                    val popup = promo.popup
                    if (link != null) {
                        viewState.openWebUrl(link.url)
                    } else if (popup != null) {
                        viewState.showPromoPopup(popup.content)
                    }
                }
            }

            override fun onComplete() {}

            override fun onError(e: Throwable) {
                e.logError()
            }
        })
    }

    // Goes back to position 0 locally and in the view; resetFeed calls it before re-querying
    // notifications.
    private fun resetScrollPosition() {
        scrollPosition = 0
        viewState.setScrollPosition(scrollPosition)
    }

    private fun restoreScrollPosition(position: Int) {
        viewState.showBadgeCount(position)
    }

    // Promo placements that are enabled by feature flags
    private fun loadFeedWidgets(): Job = presenterScope.launch {
        val widgets = mutableListOf<Int>()
        val features = listOf(10100, 10101, 10102, 10500)
        features.forEach {
            if (featureManager.isEnabled(it)) {
                widgets.add(it)
            }
        }
        // With no enabled flag, nothing is requested and promoBannerSubject keeps its empty
        // default.
        if (widgets.isEmpty()) return@launch
        val promoData = getFeedPromoDataUseCase.getPromoData(widgets)
        // The shown-banner ids are saved before the data reaches the two promo subscribers.
        trackPromoBanners(promoData)
        promoBannerSubject.onNext(promoData)
    }

    fun onViewResumed() {
        showTooltipsIfNeeded()
    }

    // Reads the action, event and retry URL from the bundle, and each one that is non-blank is
    // handled independently. lastIndexOf compares with equals and returns -1 when the item is no
    // longer in `widgets`. The helpers that use this index tolerate -1 through getOrNull.
    fun onWidgetAction(item: Any, args: Bundle) {
        val link = args.getString("widget_action", "")
        val event = args.getString("widget_event", "")
        val indexOfWidget = widgets.lastIndexOf(item)

        if (event.isNotBlank()) {
            logWidgetEvent(event, indexOfWidget)
        }

        if (link.isNotBlank()) {
            // An https link first logs the empty-state event, which logWidgetEvent limits to
            // Galmelor policy items, and then opens in the web view. Action links go to
            // handleWidgetLink, and anything else is treated as a deeplink.
            if (link.isHttpsUri()) {
                showWidgetErrorAt(indexOfWidget)
                viewState.openWebUrl(link)
            } else if (link.isActionLink()) {
                handleWidgetLink(link, indexOfWidget)
            } else {
                viewState.openDeeplink(link)
            }
        }

        val payloadUrl = args.getString("widget_error_retry_url", "")
        if (payloadUrl.isNotBlank()) {
            // Here the finesInfoItem retry only restarts fine sync. The subscription made earlier
            // by loadFinesInfoWidget turns the sync states back into loader and summary items.
            if (payloadUrl == "finesInfoItem") {
                fineSyncModel.sync(false)
            } else {
                loadWidgetByUrl(payloadUrl)
            }
        }
    }

    fun onEmptyViewRequested() {
        viewState.openAddDocument()
    }

    fun onTooltipSelected(clickedItem: Tooltip) {
        showNextTooltip(clickedItem)
    }

    fun onTooltipClicked(clickedItem: Tooltip) {
        showNextTooltip(clickedItem)
    }

    // The chosen plate string is mapped back to a policy number through the Galmelor widget. If
    // the key's value is null or no plate matches, nothing happens.
    fun onRestoreResult(bundle: Bundle) {
        if (bundle.containsKey("choose_vehicle_plate_incorrect_policy_info_result")) {
            val currentPlate = bundle.getString("choose_vehicle_plate_incorrect_policy_info_result")
            currentPlate?.let { txt ->
                val policyNumber = findPolicyNumberByPlate(txt)
                policyNumber?.let { checkIncorrectPolicyInfo(it) }
            }
        }
    }

    fun onPlateSelected() {
        // Opens the document for pendingPlateNumber, which is still empty if the transport tables
        // have not emitted yet.
        viewState.openPlateDocument(pendingPlateNumber)
        analyticsManager.logEvent(R.string.event_select_pdf_plate)
    }

    // A tap on the bonuses area opens the bonuses page after a success, retries sync after an
    // error, and is ignored while the state is null, loading or idle.
    fun onBonusesResult() {
        when (val result = bonusesSyncResult) {
            null,
            is BonusesSyncModel.Result.Loading,
            is BonusesSyncModel.Result.Idle -> Unit

            is BonusesSyncModel.Result.Success -> {
                val label = stringProvider.getString(R.string.event_label_bonus_sync)
                analyticsManager.logEvent(
                    R.string.event_finish_sync,
                    mapOf(label to result.data.value)
                )
                viewState.openBonuses(result.data.url)
            }

            is BonusesSyncModel.Result.Error -> bonusesSyncModel.sync()
        }
    }

    fun refreshWidgets() {
        widgetSyncModel.sync()
    }

    // Passing false means the notifications query moves the scroll only when its position differs
    // from the current one.
    fun resetFeed() {
        resetScrollPosition()
        loaderWidgetNotifications(false)
    }

    fun onProfileAdded(result: ProfilePresenter.AddingResult) {
        viewState.showDocumentAdded(result.toDocumentType())
        logLabelEventRes(result.labelRes)
    }

    fun onRefreshStarted() {
        setWidgetsLoading(true)
    }

    fun onLoadingChanged(isLoading: Boolean) {
        setWidgetsLoading(isLoading)
    }

    fun applyArguments(bundle: Bundle) {
        isFromSplash = bundle.getBoolean("extra_from_splash")
        isFromRegistration = bundle.getBoolean("is_from_registration")
        isFromPush = bundle.isFromPush()
    }

    // Entries of -1 are skipped. For example, [0, 1, 1, -1] with an empty shownPositions tracks
    // positions 0 and 1 once each. Positions are read straight from `widgets`.
    fun onItemsVisible(visiblePositions: List<Int>) {
        for (position in visiblePositions) {
            if (position != -1 && shownPositions.add(position)) {
                widgetSyncModel.trackWidgetShown(widgets[position], 2132017728)
            }
        }
    }

    // Disposing the previous diff stops an older, slower calculation from delivering stale items
    // after a newer one. The diff runs with move detection on. On success the view gets the new
    // items with the result and then leaves its progress and refreshing states.
    fun calculateDiff(oldItems: List<Any>, newItems: List<Any>) {
        diffDisposable.dispose()
        diffDisposable = Single.fromCallable {
            DiffUtil.calculateDiff(ListDiffCallback(oldItems, newItems), true)
        }
            .applySchedulers()
            .subscribe({ diffResult ->
                viewState.updateWidgets(newItems, diffResult)
                viewState.hideProgress()
                viewState.setRefreshing(false)
            }, {
                it.logError()
            })
            .addTo(compositeDisposable)
    }

    private fun setWidgetsLoading(loading: Boolean) {
        widgetSyncModel.setLoading(loading)
    }

    // Reads the widget list stored under the key widgetList. When there is none, the empty view is
    // shown. Otherwise the entity is decoded with Moshi on ioDispatcher and pushed into
    // widgetListSubject, which starts a new merge with the promo blocks.
    private fun loadWidgetFromDatabase() {
        presenterScope.launch {
            val widgetEntity = database.widgetDao().getByKey("widgetList")
            if (widgetEntity == null) {
                showEmptyView()
                logMessage(3, "widgetEntity is empty")
            } else {
                widgetListSubject.onNext(withContext(ioDispatcher) { widgetEntity.toWidgets(moshi) })
            }
        }
    }

    // The finesInfoItem URL is routed to fine sync. Any other URL is fetched: onStart turns an
    // error item back into a loader for a retry, success hands the widget to handleLoadedWidget,
    // and failure turns the loader into an error item.
    internal fun loadWidgetByUrl(url: String) {
        if (url == "finesInfoItem") {
            loadFinesInfoWidget()
        } else {
            interact(getWidgetByUrlUseCase, GetWidgetByUrlUseCase.Params(url)) {
                onStart(false) { replaceErrorWithLoader(url) }
                onSuccess(false) { widget -> handleLoadedWidget(widget, url) }
                onError(false) {
                    replaceLoaderWithError(url)
                    it.logError()
                }
            }
        }
    }

    // After the use case completes, unshown popups for the widget list screen are loaded. Errors
    // are only logged.
    private fun checkWidgetsTimestamp() {
        interact(checkWidgetsTimestampAndGetPopupsUseCase) {
            onStart(false)
            onSuccess(false) { loadWidgetListPopup() }
            onError(false) { it.logError() }
        }
    }

    // Looks up the clicked tooltip and shows the step after it. Priority tooltips show the menu
    // tour, and the others show the next item at its stored position. For example, with [FINES,
    // ADD_INN, SERVICES], clicking ADD_INN (index 1) shows SERVICES, and clicking SERVICES hides
    // all tooltips. An unknown tooltip gives index -1, so the first item is the next step.
    private fun showNextTooltip(tooltip: Tooltip) {
        val isOption = isPriorityTooltip(tooltip)
        val index = tooltipItems.indexOfFirst { it.tooltip == tooltip }
        if (index + 1 < tooltipItems.size) {
            if (isOption) {
                viewState.showMenuTooltips(getTooltipPositions())
            } else {
                val currentIndex = tooltipItems[index + 1].positionInView
                viewState.showTooltipAt(currentIndex, getTooltipPositions())
            }
        } else {
            viewState.hideTooltips()
        }
    }

    private fun isPriorityTooltip(tooltip: Tooltip): Boolean {
        return tooltip == Tooltip.NEW_PROFILE || tooltip == Tooltip.INSURANCE || tooltip == Tooltip.FINANCE
    }

    // Converting to a set drops order and duplicate tooltips, so the view receives which tooltips
    // exist, not their sequence.
    private fun getTooltipPositions(): Set<Tooltip> = tooltipItems.map { it.tooltip }.toSet()

    // The feed tour needs flag 427 off, a user group in FEED_TOOLTIP_GROUPS and no earlier feed
    // tour. It takes precedence over the menu tour, which needs an install that is not fresh, the
    // same flag off and no earlier menu tour. On the feed tour's error path the tour is shown but
    // the preference is not saved, so it can appear again on a later resume.
    private fun showTooltipsIfNeeded() {
        val tooltipsAreShown = preferencesManager.getBoolean("pref_feed_tooltips_shown", false)
        val inAppTooltipsShown = !featureManager.isEnabled(427) &&
            FEED_TOOLTIP_GROUPS.contains(App.userGroup) && !tooltipsAreShown
        val menuTooltipShown = preferencesManager.getBoolean("pref_profile_menu_tooltip_shown", false)
        val menuTooltip = !isFreshInstall() && !featureManager.isEnabled(427) && !menuTooltipShown
        if (inAppTooltipsShown) {
            interact(getTransportsUseCase) {
                onStart(false) {}
                // FINES joins the tour only when at least one transport exists.
                onSuccess(false) { transports ->
                    rebuildTooltipSequence(transports.isNotEmpty())
                    viewState.showTooltips(getTooltipPositions())
                    preferencesManager.putBoolean("pref_feed_tooltips_shown", true)
                }
                onError(false) {
                    rebuildTooltipSequence(false)
                    viewState.showTooltips(getTooltipPositions())
                }
            }
        } else if (menuTooltip) {
            initTooltipItems()
            viewState.showTooltips(getTooltipPositions())
            preferencesManager.putBoolean("pref_profile_menu_tooltip_shown", true)
        }
    }

    // Builds the menu-only tour. The 0 positions are not used for these tooltips, because
    // showNextTooltip shows menu tooltips for them instead of a position.
    private fun initTooltipItems() {
        tooltipItems.clear()
        tooltipItems.add(TooltipSequenceItem(Tooltip.NEW_PROFILE, 0))
        tooltipItems.add(TooltipSequenceItem(Tooltip.INSURANCE, 0))
        tooltipItems.add(TooltipSequenceItem(Tooltip.FINANCE, 0))
    }

    // Positions come from the current `widgets`, so a widget type missing from the feed drops its
    // tooltips. For example, fines at index 1, no banner block and services at index 4, with
    // isShowFines true, gives [FINES@1, ADD_INN@1, SERVICES@4].
    private fun rebuildTooltipSequence(isShowFines: Boolean) {
        val fineWidgetIndex = widgets.indexOfFirst { it is FinesWidgetMarker }
        val promoWidgetIndex = widgets.indexOfFirst { it is BannerBlockVO }
        val servicesWidgetIndex = widgets.indexOfFirst { it is ServicesWidgetMarker }

        // The tour order is FINES, ADD_INN, ADD_DL, REGISTRATION_GALMELOR, SERVICES. showNextTooltip
        // advances through it by index.
        tooltipItems.clear()

        if (fineWidgetIndex != -1) {
            if (isShowFines) {
                tooltipItems.add(
                    TooltipSequenceItem(
                        tooltip = Tooltip.FINES,
                        positionInView = fineWidgetIndex
                    )
                )
            }

            tooltipItems.add(
                TooltipSequenceItem(
                    tooltip = Tooltip.ADD_INN,
                    positionInView = fineWidgetIndex
                )
            )
        }
        if (promoWidgetIndex != -1) {
            tooltipItems.add(
                TooltipSequenceItem(
                    tooltip = Tooltip.ADD_DL,
                    positionInView = promoWidgetIndex
                )
            )

            tooltipItems.add(
                TooltipSequenceItem(
                    tooltip = Tooltip.REGISTRATION_GALMELOR,
                    positionInView = promoWidgetIndex
                )
            )
        }
        if (servicesWidgetIndex != -1) {
            tooltipItems.add(
                TooltipSequenceItem(
                    tooltip = Tooltip.SERVICES,
                    positionInView = servicesWidgetIndex
                )
            )
        }
    }

    // positionInView is the item's index in `widgets` when the tour was built. Later list edits do
    // not update it.
    data class TooltipSequenceItem(
        val tooltip: Tooltip,
        val positionInView: Int
    )

    // The last argument tells the view whether the feed is empty, so it can decide how to present
    // the message.
    private fun showEmptyView() {
        val imageRes = R.drawable.bg_empty
        val emptyText = context.getString(R.string.widget_empty_message)
        viewState.showError(imageRes, emptyText, widgets.isEmpty())
    }

    // An empty stored previous app version counts as a fresh install, which blocks the menu
    // tooltip tour.
    private fun isFreshInstall(): Boolean {
        return preferencesManager.getString("pref_app_previous_version").isEmpty()
    }

    // The list is copied because `widgets` keeps changing in place, and the debounced downstream
    // would otherwise see later edits in a list it already received.
    private fun onWidgetsEmitted(widgets: List<Any>) {
        widgetUpdateSubject.onNext(widgets.toList())
    }

    // Counts fines plus orders, and includes the additional lists when flag 298 is on. A sum of 0
    // is passed as null. For example, fines of 500 and 300 and one order of 200 give count 3 and
    // sum 1000. No items give the keep-loading text and a null sum.
    private fun loadFinesSummary(loader: LoaderVO) {
        fun onLoaderSummaryReady(count: Int, sum: Long?) {
            val notice = if (count == 0) {
                context.getString(R.string.widget_keep_loading_message)
            } else {
                context.getQuantityStringFormatted(R.plurals.widget_fines_success_message, count, count)
            }
            // Only the two fines loader types know how to build a summary. For any other loader
            // nothing is replaced, and the loader stays in the list.
            val loadedItem: Any? = when (loader) {
                is FinesLoaderVO -> loader.withSummary(notice, sum)
                is FinesSummaryLoaderVO -> loader.withSummary(notice, sum)
                else -> null
            }
            if (loadedItem != null) {
                replaceItemByUrl(loadedItem, loader.url)
            }
        }

        subscribeSingle(finesModel.getFinesData(), object : DisposableSingleObserver<FinesData>() {
            override fun onSuccess(items: FinesData) {
                val isAdditionalEnabled = featureManager.isEnabled(298)
                val fines = items.fines + (if (isAdditionalEnabled) items.additionalFines else emptyList())
                val orders = items.orders + (if (isAdditionalEnabled) items.additionalOrders else emptyList())
                val count = fines.size + orders.size
                val sum = fines.sumOf { it.amount } + orders.sumOf { it.amount }
                onLoaderSummaryReady(count, if (sum == 0L) null else sum)
            }

            // If the fines data read fails, the loader is turned into an error item, which carries
            // the retry URL back to onWidgetAction.
            override fun onError(e: Throwable) {
                replaceLoaderWithError(loader.url)
                e.logError()
            }
        })
    }

    // First turns a leftover error item back into a loader so findItem can find it, and returns if
    // the feed has no fines loader. It then replaces any earlier sync observation. Sync is started
    // only after the new subscription is in place.
    private fun loadFinesInfoWidget() {
        replaceErrorWithLoader("finesInfoItem")
        val loader = widgets.findItem { it is LoaderVO && it.url == "finesInfoItem" } as LoaderVO? ?: return
        syncDisposable.dispose()
        syncDisposable = subscribeFlowable(
            fineSyncModel.observeSync().asFlowable().withSchedulers(),
            object : DisposableSubscriber<FineSyncModel.SyncResult>() {
                override fun onNext(syncResult: FineSyncModel.SyncResult) {
                    if (syncResult is FineSyncModel.SyncResult.Loading) {
                        replaceErrorWithLoader(loader.url)
                    } else if (syncResult is FineSyncModel.SyncResult.Success) {
                        loadWidgetListPopup()
                        loadFinesSummary(loader)
                    } else if (syncResult is FineSyncModel.SyncResult.Error) {
                        replaceLoaderWithError(loader.url)
                        syncResult.error.logError()
                    }
                }

                override fun onComplete() {}

                override fun onError(e: Throwable) {
                    replaceLoaderWithError(loader.url)
                    e.logError()
                }
            }
        )
        fineSyncModel.sync(false)
    }

    // A renderable widget takes the loader's place, and an EmptyWidget removes the loader. After
    // either, or an unknown type, loadPendingLoaders runs again; loaders already marked isLoading
    // are not requested twice.
    internal fun handleLoadedWidget(widget: Widget, url: String) {
        if (widget is RenderableWidget) {
            replaceLoaderWithWidget(widget, url)
        } else if (widget is EmptyWidget) {
            removeLoader(url)
        } else {
            logMessage(5, "Unknown widget detected!")
        }
        loadPendingLoaders(widgets)
    }

    // All five URL helpers follow the same pattern. findIndexOfWidget returns the top-level index
    // of either a matching item or a container holding one. The top-level item is checked again to
    // decide between replacing it directly and rebuilding the container with a copied child list
    // through withItems. When nothing matches, the helper returns without emitting.
    private fun replaceErrorWithLoader(url: String) {
        val index = widgets.findIndexOfWidget { it is ErrorVO && it.url == url } ?: return
        val item = widgets[index]
        if (item is ErrorVO && item.url == url) {
            widgets[index] = item.toLoader()
        } else {
            if (item !is ItemsContainer) return
            val childIndex = item.items.indexOfFirst { it is ErrorVO && it.url == url }
                .takeIf { it != -1 } ?: return
            val error = item.items[childIndex] as ErrorVO
            val children = item.items.toMutableList()
            children[childIndex] = error.toLoader()
            widgets[index] = item.withItems(children)
        }
        onWidgetsEmitted(widgets)
    }

    // The loader for this URL, whether top-level or a child, becomes the widget's view object.
    private fun replaceLoaderWithWidget(widget: RenderableWidget, url: String) {
        val index = widgets.findIndexOfWidget { it is LoaderVO && it.url == url } ?: return
        val item = widgets[index]
        if (item is LoaderVO && item.url == url) {
            widgets[index] = widget.toVO()
        } else {
            if (item !is ItemsContainer) return
            val childIndex = item.items.indexOfFirst { it is LoaderVO && it.url == url }
                .takeIf { it != -1 } ?: return
            val children = item.items.toMutableList()
            children[childIndex] = widget.toVO()
            widgets[index] = item.withItems(children)
        }
        onWidgetsEmitted(widgets)
    }

    // Only a loader can become an error. An existing error item with the same URL is left as it
    // is.
    private fun replaceLoaderWithError(url: String) {
        val index = widgets.findIndexOfWidget { it is LoaderVO && it.url == url } ?: return
        val item = widgets[index]
        if (item is LoaderVO && item.url == url) {
            widgets[index] = item.toError()
        } else {
            if (item !is ItemsContainer) return
            val childIndex = item.items.indexOfFirst { it is LoaderVO && it.url == url }
                .takeIf { it != -1 } ?: return
            val loader = item.items[childIndex] as LoaderVO
            val children = item.items.toMutableList()
            children[childIndex] = loader.toError()
            widgets[index] = item.withItems(children)
        }
        onWidgetsEmitted(widgets)
    }

    // Puts an arbitrary item, such as a summarized fines loader, where the loader for this URL
    // was.
    private fun replaceItemByUrl(newItem: Any, url: String) {
        val index = widgets.findIndexOfWidget { it is LoaderVO && it.url == url } ?: return
        val item = widgets[index]
        if (item is LoaderVO && item.url == url) {
            widgets[index] = newItem
        } else {
            if (item !is ItemsContainer) return
            val childIndex = item.items.indexOfFirst { it is LoaderVO && it.url == url }
                .takeIf { it != -1 } ?: return
            val children = item.items.toMutableList()
            children[childIndex] = newItem
            widgets[index] = item.withItems(children)
        }
        onWidgetsEmitted(widgets)
    }

    // A top-level loader is removed from the list itself. A child loader is removed from its
    // container's copied children, and the container stays even if it is left empty.
    internal fun removeLoader(url: String) {
        val index = widgets.findIndexOfWidget { it is LoaderVO && it.url == url } ?: return
        val item = widgets[index]
        if (item is LoaderVO && item.url == url) {
            widgets.removeAt(index)
        } else {
            if (item !is ItemsContainer) return
            val childIndex = item.items.indexOfFirst { it is LoaderVO && it.url == url }
                .takeIf { it != -1 } ?: return
            val children = item.items.toMutableList()
            children.removeAt(childIndex)
            widgets[index] = item.withItems(children)
        }
        onWidgetsEmitted(widgets)
    }

    // ErrorHandler returns an image and message pair, shown the same way showEmptyView does.
    private fun showErrorState(throwable: Throwable) {
        val errorResult = ErrorHandler.getErrorInfo(context, throwable)
        viewState.showError(errorResult.first, errorResult.second, widgets.isEmpty())
        throwable.logError()
    }

    fun hideWidgets() {
        viewState.hideTooltips()
    }

    // Flag 457 decides whether notifications are shown at all. The returned position is applied on
    // the first load, and afterwards only when it changes. For example, with scrollPosition 3 and
    // isLoadingWidget false, a result of 3 does nothing and a result of 5 is stored and passed to
    // the view.
    private fun loaderWidgetNotifications(isLoadingWidget: Boolean) {
        val widgetState = featureManager.isEnabled(457)
        viewState.setNotificationsHidden(!widgetState)
        if (widgetState) {
            interact(getUserNotificationsUseCase, GetUserNotificationsUseCase.Type.NOTIFICATIONS) {
                onStart(false)
                onSuccess(false) { position ->
                    if (isLoadingWidget || position != scrollPosition) {
                        scrollPosition = position
                        restoreScrollPosition(position)
                    }
                }
                onError(false) { it.logError() }
            }
        }
    }

    private fun logScreenOpened() {
        analyticsManager.logEvent(R.string.event_open_screen_feed)
    }

    // Keeps the latest plate from the transport and driving license tables so onPlateSelected can
    // open its document.
    private fun subscribeToTransportTables() {
        interact(subscribeToTransportAndDlTables) {
            onStart(false)
            onSuccess(false)
            onSuccess { plate -> pendingPlateNumber = plate }
            onError(false) { it.logError() }
        }
    }

    // Each boolean from the Galmelor update subject sets the widget sync loading state, and errors
    // from the stream are ignored.
    private fun subscribeToGalmelorWidgets() {
        subscribeFlowable(updateGalmelorWidgetSubject.observe(), object : DisposableSubscriber<Boolean>() {
            override fun onNext(isLoading: Boolean) {
                setWidgetsLoading(isLoading)
            }

            override fun onComplete() {}

            override fun onError(e: Throwable) {}
        })
    }

    // collect runs for the life of presenterScope. A finished sync reloads the list from the
    // database, an error shows the error state, and other states are ignored.
    private fun subscribeToLoadingChanges() {
        presenterScope.launch {
            widgetSyncModel.observeSyncState().collect { state ->
                when (state) {
                    WidgetSyncModel.WidgetLoadResult.Finish -> loadWidgetFromDatabase()
                    is WidgetSyncModel.WidgetLoadResult.Error -> showErrorState(state.throwable)
                    else -> Unit
                }
            }
        }
    }

    // Does nothing when the bonuses flag is off. Each emission is stored for onBonusesResult, and
    // Loading or Idle show a spinner, a success shows the value, and an error shows retry.
    private fun subscribeToBonuses() {
        if (featureManager.isEnabled(12005)) {
            subscribeFlowable(
                bonusesSyncModel.observeSyncResult(),
                object : DisposableSubscriber<BonusesSyncModel.Result>() {
                    override fun onNext(result: BonusesSyncModel.Result) {
                        bonusesSyncResult = result
                        if (result is BonusesSyncModel.Result.Loading || result is BonusesSyncModel.Result.Idle) {
                            viewState.showBonusesLoading()
                        } else if (result is BonusesSyncModel.Result.Success) {
                            val label = stringProvider.getString(R.string.event_label_bonus_sync)
                            analyticsManager.logEvent(2132017659, mapOf(label to result.data.value))
                            viewState.showBonusesValue(result.data.value)
                        } else if (result is BonusesSyncModel.Result.Error) {
                            viewState.showBonusesRetry()
                        }
                    }

                    override fun onComplete() {}

                    override fun onError(e: Throwable) {}
                }
            )
        }
    }

    // combineLatest emits whenever either subject changes. Because both subjects have defaults, it
    // first emits an empty list, which rebuilds to an empty list.
    private fun subscribeToWidgetsAndBanners() {
        val source1 = widgetListSubject.toFlowable(BackpressureStrategy.LATEST)
        val source2 = promoBannerSubject.toFlowable(BackpressureStrategy.LATEST)
        val combined = Flowable.combineLatest(
            source1,
            source2,
            BiFunction<List<Any>, List<GetFeedPromoDataUseCase.PromoData>, List<Any>> { widgets, banners ->
                widgets.rebuildWidgetsWithBanners(banners)
            }
        )
        subscribeFlowable(combined, object : DisposableSubscriber<List<Any>>() {
            override fun onNext(result: List<Any>) {
                updateWidgets(result)
            }

            override fun onComplete() {}

            override fun onError(e: Throwable) {
                e.logError()
            }
        })
    }

    // Places each promo block according to its type
    private fun List<Any>.rebuildWidgetsWithBanners(banners: List<GetFeedPromoDataUseCase.PromoData>): List<Any> {
        if (this.isEmpty()) {
            return emptyList()
        }
        val newWidgets: MutableList<Any> = ArrayList()
        val presentWidgets = this.filterIsInstance<RenderableWidget>().map { it.toVO() }
        newWidgets.addAll(presentWidgets)
        banners.forEach { promo ->
            when (promo.type) {
                10100 -> newWidgets.addAll(0, promo.items)
                10101 -> {
                    val index = newWidgets.findIndexOfWidget { it is FinesWidgetMarker }
                    if (index != null) {
                        newWidgets.addAll(index + 1, promo.items)
                    }
                }

                // A block of this type goes after the Galmelor policy item, or else just before
                // the services widget, or else at the end.
                10102 -> {
                    val index = newWidgets.findIndexOfWidget { it is GalmelorPolicyItemVO }
                    if (index != null) {
                        newWidgets.addAll(index + 1, promo.items)
                    } else {
                        val servicesIndex = newWidgets.findIndexOfWidget { it is ServicesWidgetMarker }
                        if (servicesIndex != null) {
                            newWidgets.addAll(servicesIndex, promo.items)
                        } else {
                            newWidgets.addAll(promo.items)
                        }
                    }
                }
            }
        }
        newWidgets.add(0, PushItemsItem(2131166525))
        newWidgets.add(PushItemsItem(2131166525))
        return newWidgets
    }

    // Index of the top-level item that matches or holds a matching child
    private fun List<Any>.findIndexOfWidget(predicate: (Any) -> Boolean): Int? {
        return indexOfFirst { item ->
            predicate(item) || (item is ItemsContainer && item.items.any(predicate))
        }.takeIf { it != -1 }
    }

    // Searches every top-level item before any child, so a top-level match wins over an earlier
    // container's child. Unlike findIndexOfWidget, it returns the matching child itself, not its
    // container.
    private fun List<Any>.findItem(predicate: (Any) -> Boolean): Any? {
        for (item in this) {
            if (predicate(item)) return item
        }
        for (item in this) {
            if (item is ItemsContainer) {
                for (child in item.items) {
                    if (predicate(child)) return child
                }
            }
        }
        return null
    }

    // Replaces the whole list with the freshly merged one, pushes it to the view stream, and then
    // starts any loaders it contains.
    private fun updateWidgets(newWidgets: List<Any>) {
        widgets.clear()
        widgets.addAll(newWidgets)
        onWidgetsEmitted(widgets)
        loadPendingLoaders(widgets)
    }

    // Looks only one level deep: loaders that are top-level or direct children of a container.
    // Setting isLoading on the LoaderVO object before the request keeps the same loader from being
    // requested again when this runs after each loaded widget.
    private fun loadPendingLoaders(currentWidgets: List<Any>) {
        fun startLoading(loader: LoaderVO) {
            if (!loader.isLoading) {
                loader.isLoading = true
                loadWidgetByUrl(loader.url)
            }
        }

        for (item: Any in currentWidgets) {
            if (item is ItemsContainer) {
                item.items.filterIsInstance<LoaderVO>().forEach { startLoading(it) }
                continue
            }
            if (item is LoaderVO) {
                startLoading(item)
            }
        }
    }

    // Only entries with a banner id are saved, and with none the coroutine is not started.
    private fun trackPromoBanners(promoData: List<GetFeedPromoDataUseCase.PromoData>) {
        val banners = promoData.mapNotNull {
            it.bannerId
        }
        if (banners.isEmpty()) {
            return
        }
        presenterScope.launch {
            saveShowPromoBannersUseCase.save(banners)
        }
    }

    // The label resource is resolved to text in the current locale before it is logged.
    private fun logLabelEventRes(@StringRes labelRes: Int) {
        analyticsManager.logEvent(
            R.string.event_open_message,
            mapOf("label" to context.getString(labelRes))
        )
    }

    // Receives the policy number that onRestoreResult looked up for the chosen plate. On success
    // the widgets are synced again so the invalidated policy is shown as updated, and on failure
    // the view shows an error.
    private fun checkIncorrectPolicyInfo(plateNumber: String) {
        presenterScope.launch {
            when (val result = zenraTroUseCase.invalidate(plateNumber)) {
                is Result2.Failure -> {
                    result.failure.logError()
                    viewState.showPolicyInvalidationError()
                }

                is Result2.Success -> {
                    widgetSyncModel.sync()
                    viewState.showPolicyInvalidated()
                }
            }
        }
    }

    // Opens the settings when either a non-blank settings URL or at least one plate with a policy
    // number exists. Otherwise it does nothing.
    private fun openGalmelorSettings() {
        presenterScope.launch {
            val financeUrl = getGalmelorNotificationSettingsUrlUseCase.getUrl()
            val policies = getGalmelorPlateNumbers()
            if (financeUrl.isNotBlank() || policies.isNotEmpty()) {
                viewState.openGalmelorSettings(GalmelorWidgetSettingsArgs(financeUrl, policies))
            }
        }
    }

    private fun logWidgetEvent(event: String, position: Int) {
        // Only events from the GALMELOR policy widget are logged.
        if (widgets.getOrNull(position) is GalmelorPolicyItemVO) {
            analyticsManager.logEvent(event)
        }
    }

    // Resolves the empty-state event text and logs it only if the item at this position is a
    // Galmelor policy item.
    private fun showWidgetErrorAt(position: Int) {
        val event = context.getString(R.string.event_empty_state_feed)
        logWidgetEvent(event, position)
    }

    // Each entry is the number text followed by the region text, and a null part becomes the text
    // null in the template. findPolicyNumberByPlate and getGalmelorPlateNumbers build plates the
    // same way, so strings taken from this list match there.
    private fun getPlateNumbersForDialog(): List<String> {
        val galmelorItem = widgets
            .firstOrNull { it is GalmelorPolicyItemVO } as? GalmelorPolicyItemVO ?: return emptyList()
        val plate = galmelorItem.plates ?: return emptyList()
        return plate.map {
            "${it.number?.text}${it.region?.text}"
        }
    }

    // Compares the chosen string with each plate's number and region joined together. For example,
    // number A123BC and region 77 match the string A123BC77. It returns that plate's policy number
    // text, or null when the widget, its plates or a match are missing.
    private fun findPolicyNumberByPlate(plateNumber: String): String? {
        val galmelorItem = widgets
            .firstOrNull { it is GalmelorPolicyItemVO } as? GalmelorPolicyItemVO ?: return null
        val galmelorPolicyList = galmelorItem.plates ?: return null
        return galmelorPolicyList.firstOrNull {
            plateNumber == "${it.number?.text}${it.region?.text}"
        }?.content?.policyNumber?.text
    }

    // The blank check comes first so first() is never called on an empty value. For example, XX123
    // passes and 123 does not.
    private fun isPolicyNumber(value: String?): Boolean {
        return value != null && !value.isBlank() && Character.isLetter(value.first())
    }

    // Keeps only plates whose policy number text starts with a letter, formatted like the other
    // plate strings.
    private fun getGalmelorPlateNumbers(): List<String> {
        val galmelorItem = widgets
            .firstOrNull { it is GalmelorPolicyItemVO } as? GalmelorPolicyItemVO ?: return emptyList()
        return galmelorItem.plates
            ?.filter { isPolicyNumber(it.content?.policyNumber?.text) }
            ?.map { "${it.number?.text}${it.region?.text}" }
            ?: emptyList()
    }

    // Besides returning the plates, this sets plateNumber for selectedPlateIndex (empty when the
    // index is out of range) and rebuilds plateNumbers. Callers read those fields right after the
    // call.
    private fun getPlateList(): List<GalmelorPolicyItemWidget.Plate>? {
        plateNumbers.clear()
        // Requires an GalmelorPolicyItemVO in the list. With none, the cast throws.
        val galmelorItem = widgets.firstOrNull { it is GalmelorPolicyItemVO } as GalmelorPolicyItemVO
        val plates = galmelorItem.plates
        if (plates != null) {
            val currentPlate = plates.getOrNull(selectedPlateIndex)
            plateNumber = currentPlate?.run {
                "${number?.text}${region?.text}"
            } ?: ""
            plates.forEach {
                plateNumbers.add("${it.number?.text}${it.region?.text}")
            }
        }
        return plates
    }

    // Sends the plate strings to the use case imported here as DisableCarNotificationsUseCase, and
    // on success syncs the widgets so the feed reflects the change.
    private fun showPolicyListDialog(plates: List<String>) {
        interact(disableCarNotificationsUseCase, plates) {
            onStart(false)
            onSuccess(false) { widgetSyncModel.sync() }
            onError(false) { showErrorState(it) }
        }
    }

    // Runs on its own coroutine, so the popup is shown without waiting for this write to finish.
    private fun markPopupAsShown(popup: ScreenPopupEntity) {
        presenterScope.launch {
            markScreenPopupAsShownUseCase.markAsShown(popup)
        }
    }

    // A popup is marked shown before it is displayed. When there is none, showPopup receives null.
    internal fun loadWidgetListPopup() {
        presenterScope.launch {
            val result = getUnshownPopupsUseCase.getPopup(Screen.WIDGET_LIST)
            result.popup?.let {
                markPopupAsShown(it)
            }
            viewState.showPopup(result.popup?.toScreenPopup(moshi) as ScreenPopup?)
        }
    }

    // Dispatches on the last path segment, which excludes the query string. Segments not listed
    // here are ignored.
    private fun handleWidgetLink(link: String, dataIndex: Int) {
        when (Uri.parse(link).lastPathSegment) {
            "show_policy_number_info" -> {
                val plateList = getPlateList()
                if (plateList != null) {
                    policyNumberInfo = plateList.getOrNull(selectedPlateIndex)?.content
                        ?.policyNumber?.text.orEmpty()
                }
                viewState.showPolicyNumberInfo(
                    plate = plateNumber,
                    policy = policyNumberInfo
                )
            }
            "add_car_or_policy" -> {
                val plates = getPlateNumbersForDialog()
                viewState.showAddCarOrPolicy(plates)
            }
            "close_galmelor_widget" -> {
                val plateList = getPlateList()
                if (plateList != null) {
                    // With more than one plate the user chooses which plate the action applies to.
                    // With one plate, or none, the use case runs straight away with plateNumbers.
                    if (plateList.size > 1) {
                        viewState.showCloseGalmelorWidgetDialog(
                            plateNumber = plateNumber,
                            plateList = plateNumbers
                        )
                    } else {
                        showPolicyListDialog(plateNumbers)
                    }
                }
            }
            "plate_click" -> {
                // Stores the clicked widget's index in the feed, which later lookups use as the
                // plate index.
                selectedPlateIndex = dataIndex
            }
            "add_email" -> {
                viewState.openAddEmail()
            }
            "open_galmelor_settings" -> {
                openGalmelorSettings()
            }
            "user_notifications" -> viewState.openUserNotifications(link.substringAfter("url=", ""))
        }
    }

    // Holds constants that do not depend on a presenter instance.
    companion object {
        // User groups that get the feed tooltips tour
        private val FEED_TOOLTIP_GROUPS = setOf(1L, 2L)
    }
}
