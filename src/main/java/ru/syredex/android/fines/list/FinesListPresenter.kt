/*
 * Builds and drives the list shown on one fines tab: sections of unpaid, processing, commercial,
 * transferred, canceled, bailiff and paid fines and orders, with promo banners, offers and a pay
 * button. setArguments must run before onFirstViewAttach, because every subscription reads the
 * lateinit fineTabItem; promoBannersProducer must also be set by then. Each stream, whether sync
 * events, fines use case results, banners or offer changes, updates shared fields such as
 * finesState, expanded, contextOffer, requestInfo and currentEvent, then calls renderDataList.
 * renderDataList zips payment types with request info, rebuilds the flat item list, diffs it
 * against the shown list and pushes both to the view. After that, handleSubscribePaymentTypes
 * decides how the pay button looks and whether it shows.
 */
package ru.syredex.android.fines.list

import analytics.AnalyticsManager
import commonitems.SpaceItem
import ui.diff.ItemsDiffCallback
import coroutine.CoroutineDispatcherProvider
import coroutine.presenterScope
import app.card.DocumentType
import fineitems.AppRateItem
import fineitems.BailiffFineItem
import fineitems.BailiffOrderItem
import fineitems.CanceledFineItem
import fineitems.ContextOfferItem
import listitems.DividerItem
import fineitems.EmptyOfferItem
import fineitems.EmptyTransportItem
import fineitems.HeaderItem
import fineitems.LoadingItem
import fineitems.PaidFineItem
import fineitems.PaidOrderItem
import fineitems.ProcessingFineItem
import fineitems.ProcessingOrderItem
import fineitems.PromoOfferItem
import fineitems.TransportBannerItem
import fineitems.UnpaidFineItem
import fineitems.UnpaidOrderItem
import finesdata.FinesData
import finesmodel.FinesListModel
import fineslist.FinelistWidgetModel
import fineslist.SubscribeFinesOrdersOffersUseCase
import fineslist.SubscribeToDocumentNameChangesUseCase
import sync.FineSyncModel
import features.FeatureManager
import managers.PreferencesManager
import app.navigation.ScreenNavigator
import api.NetworkError
import promo.PromoBanner
import promo.PromoBannersContract
import promo.PromoBannersProducer
import app.format.StringProvider
import app.feed.GetSupportUrlUseCase
import app.ui.AppRateManager
import app.ui.ColorUtils
import utils.TimeUtils
import utils.applyIoSchedulers
import utils.applySchedulers
import extensions.formatAmount
import extensions.isDeeplink as isDeepLink
import utils.isSupportChatLink
import utils.logError
import utils.separatedBy
import widgets.WidgetItem
import app.series.presenter.WidgetSyncModel
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.kotlin.Singles
import io.reactivex.rxjava3.kotlin.addTo
import io.reactivex.rxjava3.observers.DisposableObserver
import io.reactivex.rxjava3.observers.DisposableSingleObserver
import ru.syredex.android.common.entities.ContextOffer
import ru.syredex.android.common.mvp.moxy.coroutine.BaseCoroutineWithRxPresenter
import ru.syredex.android.fines.OffenceType
import ru.syredex.android.fines.pager.FineTabItem
import ru.syredex.android.payment.PaymentTypesModel
import ru.syredex.android.payment.entities.PaymentType
import android.content.Context
import android.content.res.Resources
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import androidx.recyclerview.widget.DiffUtil
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.launch

/**
 * A Moxy-style presenter that talks to FinesListView through viewState. It implements
 * PromoBannersContract so the banner producer can hand loaded banners back through onBannersLoaded
 * and send banner clicks to the presenter.
 */
class FinesListPresenter(
    private val context: Context,
    private val resources: Resources,
    private val finesModel: FinesListModel,
    private val paymentTypesModel: PaymentTypesModel,
    private val fineSyncModel: FineSyncModel,
    private val widgetSyncModel: WidgetSyncModel,
    private val analyticsManager: AnalyticsManager,
    private val featureManager: FeatureManager,
    private val preferencesManager: PreferencesManager,
    private val subscribeToDocumentNameChangesUseCase: SubscribeToDocumentNameChangesUseCase,
    private val subscribeFinesOrdersOffersUseCase: SubscribeFinesOrdersOffersUseCase,
    private val finelistWidgetModel: FinelistWidgetModel,
    private val navigator: ScreenNavigator,
    private val stringProvider: StringProvider,
    private val getSupportUrlUseCase: GetSupportUrlUseCase,
    coroutineDispatcherProvider: CoroutineDispatcherProvider
) : BaseCoroutineWithRxPresenter<FinesListView>(coroutineDispatcherProvider), PromoBannersContract {

    /**
     * Item count of the last real render. renderDataList scrolls to the top whenever the count
     * changes. It starts at 0 even though five placeholders are on screen, so the first real list
     * of any non-zero size scrolls.
     */
    private var lastListSize = 0
    /**
     * Stays false until the first fines use case result. While false, CAR and DL tabs show loading
     * rows instead of their head item, and expandedAnalyticsEvent skips the total event for them.
     */
    internal var expanded = false
    /**
     * Null until the first use case result, then set by updateHideFlag. trackTotalEvent reports
     * null as false.
     */
    internal var hideFlag: Boolean? = null
    /**
     * Taken from each use case result. It only picks the label that trackTransportView logs.
     */
    internal var documentsCount = 0
    /**
     * Taken from each use case result. It is one of the conditions for the legacy payment flow in
     * handleSubscribePaymentTypes.
     */
    internal var isPaymentAvailable = false
    /**
     * The last offer applied. updateContextOffer compares against it so an unchanged offer causes
     * no extra render.
     */
    private var contextOffer: ContextOffer? = null
    /**
     * One-shot guard. On the ALL tab it makes only the first Tabs event fetch the tab list. On
     * other tabs it makes only the first Failed status clear the empty-state tab titles.
     */
    private var initialLoadStarted = false
    /**
     * Set true once this tab's status is Success. Later plain Loading events are then ignored in
     * handleFines.
     */
    private var isTabSynced = false
    /**
     * These flags are read once in initFeatures. Changing them at runtime has no effect on an
     * attached presenter.
     */
    private var promoEnabled = false
    private var offersEnabled = false
    private var ordersEnabled = false
    private var paymentFlowEnabled = false
    private var redesignEnabled = false
    /**
     * Ids of car and licence tabs whose status in the latest Tabs event was Failed. Null until the
     * first Tabs event.
     */
    private var carTabKeys: Set<Long>? = null
    private var dlTabKeys: Set<Long>? = null
    /**
     * Null until loadFineTabs succeeds. Until then handleTabsData produces an empty title list.
     */
    private var tabItems: List<FineTabItem>? = null
    /**
     * Recomputed in updatePayButton only when the sync state is Success; otherwise it keeps its
     * previous value. trackPayButtonView reports it.
     */
    private var totalAmount = 0L
    /**
     * Ensures the pay button view event is logged at most once for the life of this presenter.
     */
    private var analyticsSent = false
    /**
     * Must be assigned before onFirstViewAttach, which calls load() on it.
     */
    override lateinit var promoBannersProducer: PromoBannersProducer
    /**
     * Set only by setArguments. Any subscription that fires before it is set throws
     * UninitializedPropertyAccessException.
     */
    internal lateinit var fineTabItem: FineTabItem
    /**
     * Stays 0 when setArguments gets a null bundle. createOfferItem treats a value of 1 as meaning
     * this tab is the main tab.
     */
    private var tabsSize = 0
    /**
     * Replaced wholesale by every fines use case result. All the section builders below read from
     * it.
     */
    internal var finesState = FinesData()

    // Five loading placeholders are shown until the first data arrives
    private val items: MutableList<Any> = MutableList(5) { LoadingItem() }
    /**
     * Holds the in-flight render subscription, which is not part of compositeDisposable. Disposing
     * it before each render means only the newest render result reaches the view, and onDestroy
     * has to dispose it separately.
     */
    private var disposable: Disposable = Disposable.empty()
    /**
     * Starts as Success, so before any sync event arrives the pay button logic treats the state as
     * successful and shows amounts.
     */
    private var currentEvent: FineSyncModel.Event = FineSyncModel.Event.Success()
    /**
     * Replaced wholesale by onBannersLoaded and read by getBannerItems. Its order decides which
     * placement wins when several match.
     */
    private val banners: MutableList<PromoBanner> = ArrayList()
    /**
     * Refreshed in prepareFines on every render. isVisible together with promoEnabled controls
     * both the transport banner and whether the widget is hidden.
     */
    private var requestInfo = FinesListModel.RequestInfo(false, 0L)

    /**
     * Placement ids this presenter asks the producer for. The get…Banners methods below each read
     * one or more of these placements.
     */
    override val bannerIds: List<Int> = listOf(
        10104, 10105, 10106, 10107, 10108, 10109, 10111, 10112, 10113, 10114, 10115, 10505
    )

    /**
     * Disposes the render subscription before the base class tears down its own disposables.
     */
    override fun onDestroy() {
        disposable.dispose()
        super.onDestroy()
    }

    /**
     * Call order matters here. initFeatures must run before initView, because the insets depend on
     * redesignEnabled. The placeholder list is pushed before any subscription, so the screen is
     * never blank while data loads.
     */
    override fun onFirstViewAttach() {
        initFeatures()
        initView()
        // Passes no diff result, since this is the first list the view receives.
        viewState.setData(items, null)
        subscribePaymentTypes()
        subscribeFines()
        subscribeAppRated()
        subscribeDocumentNameChanges()
        subscribeFinesOrdersOffers()
        subscribeWidgetData()
        analyticsManager.logEvent(2132017805)
        promoBannersProducer.load()
    }

    /**
     * Banner items are embedded inside the section lists, so new banners require a full re-render.
     */
    override fun onBannersLoaded(bannersData: List<PromoBanner>) {
        banners.clear()
        banners.addAll(bannersData)
        renderDataList()
    }

    /**
     * Opens the banner URL in the web page screen and returns true. onSendPromoEvent and
     * onPromoLinkIntercept return false and do nothing else.
     */
    override fun onOpenPromoBanner(url: String): Boolean {
        navigator.mainRouter.openWebPage(url)
        return true
    }

    override fun onSendPromoEvent(url: String): Boolean {
        return false
    }

    override fun onPromoLinkIntercept(link: String): Boolean {
        return false
    }

    override fun onOpenPromoLink(link: String): Boolean {
        navigator.mainRouter.openWebPage(link)
        return true
    }

    /**
     * Reads the tab and the tab count. From API 33 the typed getParcelable is used; older versions
     * use the untyped call with a safe cast, so a value of the wrong type becomes null. A missing
     * or wrong tab throws IllegalArgumentException, while a null bundle leaves both fields
     * untouched.
     */
    fun setArguments(bundle: Bundle?) {
        if (bundle != null) {
            val item = if (Build.VERSION.SDK_INT >= 33) {
                bundle.getParcelable("extra_data", FineTabItem::class.java)
            } else {
                bundle.getParcelable<Parcelable>("extra_data") as? FineTabItem
            }
            fineTabItem = item ?: throw IllegalArgumentException()
            tabsSize = bundle.getInt("extra_tabs_size")
        }
    }

    /**
     * Dispatches on the clicked item's type. The bundle carries the id or link under a key
     * specific to that type. A missing long key reads as 0 through Bundle.getLong, and item types
     * not listed are ignored.
     */
    fun onItemClick(item: Any, arguments: Bundle) {
        when (item) {
            is AppRateItem -> onAppRated(arguments.getInt("app_rate"))
            is TransportBannerItem -> {
                analyticsManager.logEvent(2132017801)
                navigator.mainRouter.openProfileDocument(DocumentType.TRANSPORT, arguments.getLong("transport_id"), null, null, null, null, null, null)
            }
            is ContextOfferItem -> {
                val offerId = arguments.getLong("offer_id")
                val link = arguments.getString("offer_link", "")
                // The link is checked as a deep link first, then as a support chat link, and
                // otherwise opened as an ordinary link. The click event is logged after navigation
                // in all three cases.
                if (link.isDeepLink()) {
                    viewState.openDeepLink(link)
                } else if (link.isSupportChatLink()) {
                    viewState.openSupportChat()
                } else {
                    navigator.mainRouter.openLink(link)
                }
                trackEvent(2132017804, offerId, link)
            }
            is PaidFineItem, is BailiffFineItem, is CanceledFineItem -> openFine(arguments.getLong("fine_id"))
            is PaidOrderItem, is BailiffOrderItem -> openOrder(arguments.getLong("order_id"))
            is EmptyTransportItem -> navigator.mainRouter.openProfileDocument(DocumentType.TRANSPORT, arguments.getLong("transport_id"), null, null, null, null, null, null)
            is UnpaidFineItem, is ProcessingFineItem -> openFine(arguments.getLong("fine_id"))
            is UnpaidOrderItem, is ProcessingOrderItem -> openOrder(arguments.getLong("order_id"))
            is WidgetItem -> {
                // A missing or blank action ends handling silently. A deep link goes to
                // openDeepLink and returns early; anything else is opened with openUrl.
                val action = arguments.getString("widget_action")?.takeIf { it.isNotBlank() } ?: return
                if (action.isDeepLink()) {
                    viewState.openDeepLink(action)
                    return
                }
                viewState.openUrl(action)
            }
        }
    }

    /**
     * Hands the rating to AppRateManager along with two callbacks: opening the store, or shareApp.
     * AppRateManager decides which one to run.
     */
    fun onAppRated(rating: Int) {
        AppRateManager.askForRating(
            rating,
            AppRateManager.RateSource.FINES_LIST,
            { viewState.openStore() },
            { shareApp() }
        )
    }

    fun scrollToTop() {
        viewState.scrollToTop()
    }

    /**
     * Starts both syncs. Fine sync results come back through the events() stream subscribed in
     * subscribeFines.
     */
    fun refreshData() {
        fineSyncModel.sync()
        widgetSyncModel.sync()
    }

    /**
     * Forces a widget reload. The new states come back through subscribeWidgetData.
     */
    fun onRequestRetry() {
        finelistWidgetModel.load(true)
    }

    /**
     * Logs the action with a fixed value only when an action is given. The link opens either way.
     */
    fun onRetryFineEventClick(link: String, action: String?) {
        if (action != null) {
            analyticsManager.logEvent(action, mapOf("value" to resources.getString(2132017707)))
        }
        navigator.mainRouter.openWebPage(link)
    }

    /**
     * All three payment handlers follow the same pattern: an available type goes to openPayment,
     * and an unavailable one shows a message specific to that payment kind.
     */
    fun onCardPaymentClick(type: PaymentType, isAvailable: Boolean) {
        if (isAvailable) {
            openPayment(type)
        } else {
            showPaymentError(2132018724)
        }
    }

    fun onSbpPaymentClick(type: PaymentType, isAvailable: Boolean) {
        if (isAvailable) {
            openPayment(type)
        } else {
            showPaymentError(2132018723)
        }
    }

    fun onWalletPaymentClick(type: PaymentType, isAvailable: Boolean) {
        if (isAvailable) {
            openPayment(type)
        } else {
            showPaymentError(2132018726)
        }
    }

    fun onAddDocumentClick() {
        navigator.registrationRouter.openAddingScreen(DocumentType.TRANSPORT, Bundle(), false, false, null, "", null, false)
    }

    fun onCheckPromoPeriodClicked(url: String) {
        analyticsManager.logEvent(2132017818)
        navigator.mainRouter.openLink(url)
    }

    /**
     * Each getter wraps one placement's banner items through getBannerItems.
     * getBailiffFinesBanners accepts three placements and takes the first match in banners order.
     */
    fun getTopBanners(): List<Any> = getBannerItems(10104)

    fun getCommercialFinesBanners(): List<Any> = getBannerItems(10105)

    fun getFinesBanners(): List<Any> = getBannerItems(10106)

    fun getBailiffFinesBanners(): List<Any> = getBannerItems(10107, 10108, 10109)

    fun getTransferredBanners(): List<Any> = getBannerItems(10112)

    fun getOrdersBanners(): List<Any> = getBannerItems(10113)

    fun getBailiffOrdersBanners(): List<Any> = getBannerItems(10114)

    fun getCanceledFinesBanners(): List<Any> = getBannerItems(10115)

    private fun initFeatures() {
        promoEnabled = featureManager.isEnabled(301)
        ordersEnabled = featureManager.isEnabled(298)
        offersEnabled = featureManager.isEnabled(12001)
        paymentFlowEnabled = featureManager.isEnabled(177)
        redesignEnabled = featureManager.isEnabled(479)
    }

    /**
     * The top inset dimension depends on the redesign flag.
     */
    private fun initView() {
        val resId = if (redesignEnabled) 2131165580 else 2131165574
        viewState.setupInsets(resources.getDimensionPixelOffset(resId))
    }

    /**
     * Every payment types emission re-runs the pay button logic against the current finesState and
     * currentEvent.
     */
    private fun subscribePaymentTypes() {
        subscribeObservable(
            paymentTypesModel.observePaymentTypes(),
            object : DisposableObserver<PaymentTypesModel.PaymentTypes>() {
                override fun onNext(t: PaymentTypesModel.PaymentTypes) {
                    handleSubscribePaymentTypes(t)
                }

                override fun onComplete() {}

                override fun onError(e: Throwable) {}
            }
        )
    }

    /**
     * Each sync event is routed by tab type. The ALL tab handles aggregate and Tabs events, while
     * CAR, DL and INN pick out their own status from Tabs events.
     */
    private fun subscribeFines() {
        subscribeObservable(
            fineSyncModel.events(),
            object : DisposableObserver<FineSyncModel.Event>() {
                override fun onNext(t: FineSyncModel.Event) {
                    when (fineTabItem.type) {
                        FineTabItem.Type.ALL -> handleAllFines(t)
                        FineTabItem.Type.CAR,
                        FineTabItem.Type.DL,
                        FineTabItem.Type.INN -> handleFines(t)
                    }
                    // In the legacy payment flow (payment flow on, redesign off) visibility is
                    // left to handleSubscribePaymentTypes. Otherwise the pay button is hidden
                    // while the current event is Failed or Loading.
                    if (paymentFlowEnabled && !redesignEnabled) return
                    if (currentEvent is FineSyncModel.Event.Failed || currentEvent is FineSyncModel.Event.Loading) {
                        setPayButtonVisible(false)
                    }
                }

                override fun onComplete() {}

                override fun onError(e: Throwable) {}
            }
        )
    }

    /**
     * Every change of the rated preference triggers a full resync.
     */
    private fun subscribeAppRated() {
        val observable = preferencesManager.observe("sp_key_app_is_rated").applyIoSchedulers()
        observable.subscribe({ refreshData() }, { it.logError() }).addTo(compositeDisposable)
    }

    /**
     * Only the ALL tab listens for document name changes. Each emission re-renders the list.
     */
    private fun subscribeDocumentNameChanges() {
        if (fineTabItem.type == FineTabItem.Type.ALL) {
            interact(subscribeToDocumentNameChangesUseCase) {
                onStart(false)
                onSuccess { renderDataList() }
                onError(false) { it.logError() }
            }
        }
    }

    /**
     * Each result replaces finesState and the counters, then renders. updateHideFlag must run
     * before expanded is set to true. Example: a first result with isCollapsed false gives
     * hideFlag true; on the next result expanded is already true, so hideFlag becomes false.
     */
    private fun subscribeFinesOrdersOffers() {
        interact(subscribeFinesOrdersOffersUseCase, fineTabItem) {
            onStart(false)
            onSuccess { result ->
                finesState = result.finesData
                documentsCount = result.documentsCount
                isPaymentAvailable = result.isPaymentAvailable
                updateHideFlag(result.isCollapsed)
                expanded = true
                // This may already render if the offer changed, and renderDataList is called again
                // just after. Because each render disposes the previous one, only the last result
                // is applied.
                updateContextOffer(result.contextOffer)
                renderDataList()
            }
            onError(false) { it.logError() }
        }
    }

    /**
     * Widget states are shown only when the promo banner is not showing and the state is not
     * offline. In that branch, Ready leaves the widget as it is; Loading, Success and Support are
     * shown; a non-network error shows the error view. A network error, an offline state or a
     * visible promo banner all fall through and hide the widget.
     */
    private fun subscribeWidgetData() {
        val observable = finelistWidgetModel.subscribeToModel()
        subscribeObservable(observable, object : DisposableObserver<FinelistWidgetModel.State>() {
            override fun onNext(t: FinelistWidgetModel.State) {
                if ((!requestInfo.isVisible || !promoEnabled) && t !is FinelistWidgetModel.State.OfflineState) {
                    when (t) {
                        is FinelistWidgetModel.State.ReadyState -> return
                        is FinelistWidgetModel.State.LoadingState -> {
                            viewState.showWidgetLoading()
                            return
                        }
                        is FinelistWidgetModel.State.SuccessState -> {
                            viewState.showWidget(t.data)
                            return
                        }
                        is FinelistWidgetModel.State.SupportState -> {
                            viewState.showWidgetSupport(t.data)
                            return
                        }
                        is FinelistWidgetModel.State.ErrorState -> {
                            if (t.error !is NetworkError) {
                                viewState.showWidgetError()
                                return
                            }
                        }
                        else -> return
                    }
                }
                viewState.setWidgetVisible(false)
            }

            override fun onComplete() {}

            override fun onError(e: Throwable) {}
        })
    }

    /**
     * Fetches the tab list once, then turns the failed tab ids into titles for the empty state.
     */
    private fun loadFineTabs() {
        subscribeSingle(finesModel.getTabs(), object : DisposableSingleObserver<List<FineTabItem>>() {
            override fun onSuccess(t: List<FineTabItem>) {
                tabItems = t
                handleTabsData()
            }

            override fun onError(e: Throwable) {
                e.logError()
            }
        })
    }

    /**
     * Runs in presenterScope. It fetches the support URL, opens it, marks the app as rated and
     * resyncs, in that order.
     */
    private fun shareApp() {
        presenterScope.launch {
            val url = getSupportUrlUseCase(GetSupportUrlUseCase.SupportTarget.Support)
            navigator.mainRouter.openLink(url)
            AppRateManager.setRated(true)
            refreshData()
        }
    }

    /**
     * `&&` binds tighter than `||`, so payments are handled when either the legacy flow is
     * available or the last sync event is Success. Example: with redesign on and a Success event,
     * handlePayments runs. With nothing payable or processing, visibility is left unchanged and
     * only the margins may be adjusted.
     */
    private fun handleSubscribePaymentTypes(types: PaymentTypesModel.PaymentTypes) {
        val hasPayable = finesState.hasPayable
        // Processing items count only when orders are enabled. The same rule applies in
        // updatePayButton and getPaymentIds.
        val hasProcessing = finesState.hasProcessing && ordersEnabled
        val isExpandedHide = featureManager.isEnabled(349)
        val isEmptyState = currentEvent is FineSyncModel.Event.Success
        if (!hasPayable && !hasProcessing) {
            if (isExpandedHide) {
                viewState.setupMargins()
            }
        } else if (paymentFlowEnabled && isPaymentAvailable && !redesignEnabled || isEmptyState) {
            handlePayments(types, isEmptyState)
            if (!analyticsSent) {
                trackPayButtonView()
                analyticsSent = true
            }
        } else {
            setPayButtonVisible(false)
        }
    }

    /**
     * Payment types are set first, then the texts, and only then is the button shown, so it never
     * appears with stale content.
     */
    private fun handlePayments(types: PaymentTypesModel.PaymentTypes, isEmptyState: Boolean) {
        setPaymentTypes(types)
        updatePayButton(isEmptyState)
        setPayButtonVisible(true)
    }

    private fun setPaymentTypes(types: PaymentTypesModel.PaymentTypes) {
        if (redesignEnabled) {
            viewState.setPaymentsV2Types(types)
        } else {
            viewState.setPaymentsTypes(types)
        }
    }

    /**
     * The count is payable items plus, when orders are enabled, processing items. Example: 2
     * payable fines, 1 processing fine and 1 payable order with orders enabled give 4, used as the
     * plural quantity. Amounts are summed only in the Success state.
     */
    private fun updatePayButton(isEmptyState: Boolean) {
        val unpaidFines = finesState.payableFines + if (ordersEnabled) finesState.processingFines else emptyList()
        val unpaidOrders = finesState.payableOrders + if (ordersEnabled) finesState.processingOrders else emptyList()
        val totalUnpaidFines = unpaidFines.size + unpaidOrders.size
        val countMessage = resources.getQuantityString(2131886083, totalUnpaidFines, totalUnpaidFines)

        if (isEmptyState) {
            val amountSFines = unpaidFines.sumOf { it.amount }
            val amountAOrders = unpaidOrders.sumOf { it.amount }
            totalAmount = amountSFines + amountAOrders
            val totalSum = formatAmount(totalAmount, resources)
            if (redesignEnabled) {
                val totalCount = resources.getString(2132018343, countMessage)
                viewState.setPayTitle(totalSum, totalCount)
            } else {
                viewState.setButtonAmount(totalSum)
            }
        }

        // Only the legacy button gets the fixed title. Its count subtitle is set only in the
        // Success state.
        if (!redesignEnabled) {
            val title = resources.getString(2132018682)
            viewState.setButtonTitle(title)
            if (isEmptyState) viewState.setButtonSubtitle(countMessage)
        }
    }

    private fun setPayButtonVisible(visible: Boolean) {
        if (redesignEnabled) {
            viewState.showPayButton(visible)
        } else {
            viewState.showPayment(visible)
        }
    }

    private fun showPaymentError(messageRes: Int) {
        viewState.showMessage(messageRes)
    }

    /**
     * A Tabs event refreshes the failed key sets. The first one also fetches the tab list; later
     * ones reuse the cached tabItems. Any other event becomes currentEvent, and only Success
     * re-renders. The empty state is updated either way.
     */
    private fun handleAllFines(event: FineSyncModel.Event) {
        if (event is FineSyncModel.Event.Tabs) {
            updateTabsState(event)
            if (!initialLoadStarted) {
                initialLoadStarted = true
                loadFineTabs()
            } else {
                handleTabsData()
            }
        } else {
            currentEvent = event
            if (event is FineSyncModel.Event.Success) {
                renderDataList()
            }
            viewState.setEmptyStateDocuments(currentEvent)
        }
    }

    /**
     * CAR reads carStatuses, while DL and INN both read licenseStatuses, each keyed by this tab's
     * id. A missing entry ignores the event. The first Failed status clears the empty-state tab
     * titles with null. Plain Loading events are dropped once this tab has synced successfully.
     */
    private fun handleFines(event: FineSyncModel.Event) {
        if (event is FineSyncModel.Event.Tabs) {
            val statuses = when (fineTabItem.type) {
                FineTabItem.Type.CAR -> event.carStatuses
                else -> event.licenseStatuses
            }
            val tabEvent = statuses[fineTabItem.id] ?: return
            currentEvent = tabEvent
            if (tabEvent is FineSyncModel.Event.Failed) {
                isTabSynced = false
                if (!initialLoadStarted) {
                    initialLoadStarted = true
                    viewState.setEmptyStateTabs(null)
                }
            } else {
                isTabSynced = tabEvent is FineSyncModel.Event.Success
                currentEvent = tabEvent
            }
        } else {
            // Loading after a successful sync of this tab is not shown
            if (event is FineSyncModel.Event.Loading && isTabSynced) return
            currentEvent = event
        }
        viewState.setEmptyStateDocuments(currentEvent)
    }

    /**
     * Keeps the ids whose status equals Failed. Ids with any other status are dropped from the
     * sets.
     */
    private fun updateTabsState(tabsEvent: FineSyncModel.Event.Tabs) {
        carTabKeys = tabsEvent.carStatuses.filter { it.value == FineSyncModel.Event.Failed }.keys
        dlTabKeys = tabsEvent.licenseStatuses.filter { it.value == FineSyncModel.Event.Failed }.keys
    }

    /**
     * Maps the failed ids to the titles of known tabs, car titles first and then licence titles.
     * Ids with no matching tab are skipped, so the list may be empty.
     */
    private fun handleTabsData() {
        val tabsTitles = ArrayList<String>()
        val tabs = tabItems
        if (tabs != null) {
            val categoryCarTabs = tabs.filter { it.type == FineTabItem.Type.CAR }.associateBy { it.id }
            val categoryDLTabs = tabs.filter { it.type == FineTabItem.Type.DL }.associateBy { it.id }
            tabsTitles += carTabKeys?.mapNotNull { categoryCarTabs[it]?.title } ?: emptyList()
            tabsTitles += dlTabKeys?.mapNotNull { categoryDLTabs[it]?.title } ?: emptyList()
        }
        viewState.setEmptyStateTabs(tabsTitles)
    }

    /**
     * The first result sets hideFlag as the inverse of isCollapsed; later results set it from
     * expanded.
     */
    private fun updateHideFlag(isCollapsed: Boolean) {
        val flag = hideFlag
        if (flag == null) {
            hideFlag = !isCollapsed
        } else {
            hideFlag = !expanded
        }
    }

    /**
     * Renders only when the offer differs by equals, which includes a change to or from null.
     */
    internal fun updateContextOffer(offer: ContextOffer?) {
        if (contextOffer != offer) {
            contextOffer = offer
            renderDataList()
        }
    }

    /**
     * Replaces the previous render and builds the new list with the schedulers set by
     * applySchedulers. items keeps its instance, so the view always gets the same list object
     * refilled, together with the diff computed against its old contents.
     */
    fun renderDataList() {
        disposable.dispose()
        // The current items are passed as oldItems, so the diff is computed before items is
        // cleared in the callback.
        disposable = prepareFines(items).applySchedulers()
            .subscribe({ pair ->
                items.clear()
                items.addAll(pair.first.items)
                viewState.setData(items, pair.first.diffResult)

                if (requestInfo.isVisible && promoEnabled) {
                    viewState.setWidgetVisible(false)
                }

                // Example: after the five placeholders, a first list of 12 items scrolls to the
                // top and stores 12; a later list of 12 does not scroll.
                if (lastListSize != pair.first.items.size) {
                    viewState.scrollToTop()
                    lastListSize = pair.first.items.size
                }

                // Re-evaluates the pay button with the payment types fetched for this render.
                handleSubscribePaymentTypes(pair.second)
            }, { it.logError() })
    }

    /**
     * requestInfo is stored before calculateFlatItems runs, because createPaymentOffers reads it.
     * The total analytics event fires inside this map, so it is logged on every render.
     */
    private fun prepareFines(oldItems: List<Any>): Single<Pair<Fines, PaymentTypesModel.PaymentTypes>> {
        return Singles.zip(paymentTypesModel.getPaymentTypes(), finesModel.getRequestInfo(fineTabItem))
            .map { result ->
                requestInfo = result.second
                val newItems = calculateFlatItems()
                val diffResult = DiffUtil.calculateDiff(ItemsDiffCallback(oldItems, newItems))
                val fines = Fines(newItems, diffResult)
                expandedAnalyticsEvent()
                Pair(fines, result.first)
            }
    }

    /**
     * The section order is fixed: head items, unpaid orders, unpaid fines, commercial,
     * transferred, canceled, bailiff orders, bailiff fines, paid.
     */
    private fun calculateFlatItems(): List<Any> {
        val flatItems = ArrayList<Any>()
        createPaymentOffers(flatItems)
        createUnpaidOrdersItems(flatItems)
        createUnpaidFinesItems(flatItems)
        createCommercialFinesItems(flatItems)
        createTransferredItems(flatItems)
        createCanceledFinesItems(flatItems)
        createBailiffOrdersItems(flatItems)
        createBailiffFinesItems(flatItems)
        createPaidItems(flatItems)
        return flatItems
    }

    /**
     * Adds top banners, the transport banner when promo is visible, then a head item chosen by tab
     * type. Example: on the ALL tab with fines present but none payable or processing, allPaid is
     * true, so a promo or offer item is added. On a CAR tab whose ownerId is 0, an
     * EmptyTransportItem is added.
     */
    private fun createPaymentOffers(flatItems: MutableList<Any>) {
        val hasFines = finesState.fines.isNotEmpty()
        val hasItems = hasFines || finesState.orders.isNotEmpty()
        val hasPayable = finesState.hasPayable
        val hasProcessing = finesState.hasProcessing && ordersEnabled
        // True when there is no offer or the offer is hidden.
        val noOffers = contextOffer?.isHidden ?: true
        val isSingleListEmpty = finesState.fines.isEmpty()
        val showPromoBanner = requestInfo.isVisible && promoEnabled
        // Requires at least one fine or order, so an empty tab is never counted as all paid.
        val allPaid = hasItems && !hasPayable && !hasProcessing
        val list = ArrayList<Any>()
        list.addAll(getTopBanners())
        if (showPromoBanner) {
            // This view event is logged on every render that shows the transport banner.
            analyticsManager.logEvent(2132017802)
            list.add(TransportBannerItem(requestInfo.transportId))
        }
        when (fineTabItem.type) {
            FineTabItem.Type.CAR -> {
                if (!expanded) {
                    addLoadingItems(list)
                } else if (fineTabItem.ownerId == 0L) {
                    createStatusInfo(list)
                } else if (allPaid || !hasItems) {
                    createTabInfo(list, isSingleListEmpty)
                }
            }

            FineTabItem.Type.DL -> {
                if (!expanded) {
                    addLoadingItems(list)
                } else if (allPaid || !hasItems) {
                    addPromoBeforeFines(noOffers, list, isSingleListEmpty)
                }
            }

            FineTabItem.Type.INN -> {
                if (allPaid || !hasItems) {
                    createTabInfo(list, isSingleListEmpty)
                }
            }

            FineTabItem.Type.ALL -> {
                if (allPaid) {
                    addPromoBeforeFines(noOffers, list, isSingleListEmpty)
                } else if (!hasItems) {
                    createTabInfo(list, isSingleListEmpty)
                }
            }
        }
        flatItems.addAll(list)
    }

    /**
     * The promo offer appears only on the tab at position 0 with no visible offer. Otherwise the
     * regular offer or app rate logic in createOfferItem applies.
     */
    private fun addPromoBeforeFines(noOffers: Boolean, list: MutableList<Any>, isSingleListEmpty: Boolean) {
        if (fineTabItem.position == 0 && noOffers) {
            list.add(PromoOfferItem(finesState.offerData))
            trackPromoOfferView()
        } else {
            list.add(createOfferItem(isSingleListEmpty))
        }
    }

    private fun createTabInfo(list: MutableList<Any>, isSingleListEmpty: Boolean) {
        list.add(createOfferItem(isSingleListEmpty))
    }

    /**
     * Adds the same number of placeholders as the initial list.
     */
    private fun addLoadingItems(list: MutableList<Any>) {
        for (i in 0 until 5) {
            list.add(LoadingItem())
        }
    }

    /**
     * Logs the transport view with the document count, then adds an empty-transport item keyed by
     * this tab's id.
     */
    private fun createStatusInfo(list: MutableList<Any>) {
        trackTransportView(documentsCount)
        val transportId = fineTabItem.id
        list.add(EmptyTransportItem(transportId))
    }

    /**
     * Shown when there are payable orders, or processing orders with orders enabled. Processing
     * orders come before payable ones. Each item's time is modifiedAt, else createdAt, else 0,
     * mapped through the tab's mapTimestamp.
     */
    private fun createUnpaidOrdersItems(flatItems: MutableList<Any>) {
        if (finesState.payableOrders.isNotEmpty() || finesState.processingOrders.isNotEmpty() && ordersEnabled) {
            flatItems.addAll(getOrdersBanners())
            val count = finesState.payableOrders.size + if (ordersEnabled) finesState.processingOrders.size else 0
            val title = resources.getString(2132018637, count)
            flatItems.add(HeaderItem(title, 2131099691, android.R.color.transparent))
            if (ordersEnabled) {
                flatItems.addAll(
                    finesState.processingOrders.map { order ->
                        ProcessingOrderItem.create(
                            context,
                            order,
                            fineTabItem.mapTimestamp(order.modifiedAt ?: order.createdAt ?: 0L)
                        )
                    }.separatedBy(DividerItem())
                )
            }
            flatItems.addAll(
                finesState.payableOrders.map { order ->
                    UnpaidOrderItem.create(
                        context,
                        order,
                        fineTabItem.mapTimestamp(order.modifiedAt ?: order.createdAt ?: 0L)
                    )
                }.separatedBy(DividerItem())
            )
        }
    }

    /**
     * Unpaid fines here are unpaidFines followed by discountFines. The header count adds
     * processing fines only when orders are enabled. Processing fines are listed before unpaid
     * ones.
     */
    private fun createUnpaidFinesItems(flatItems: MutableList<Any>) {
        val unpaidFines = finesState.unpaidFines + finesState.discountFines
        if (unpaidFines.isNotEmpty() || finesState.processingFines.isNotEmpty() && ordersEnabled) {
            val count = unpaidFines.size + if (ordersEnabled) finesState.processingFines.size else 0
            flatItems.addAll(getFinesBanners())
            val title = resources.getString(2132018329, count)
            flatItems.add(HeaderItem(title = title, backgroundColor = android.R.color.transparent))
            if (ordersEnabled) {
                flatItems.addAll(
                    finesState.processingFines.map { fine ->
                        ProcessingFineItem.create(
                            context,
                            fine,
                            fineTabItem.mapTimestamp(fine.modifiedAt ?: fine.createdAt ?: 0L)
                        )
                    }.separatedBy(DividerItem())
                )
            }
            flatItems.addAll(
                unpaidFines.map { fine ->
                    UnpaidFineItem.create(
                        context,
                        fine,
                        fineTabItem.mapTimestamp(fine.modifiedAt ?: fine.createdAt ?: 0L)
                    )
                }.separatedBy(DividerItem())
            )
        }
    }

    /**
     * Commercial fines reuse the unpaid fine row, under a separate header and banner placement.
     */
    private fun createCommercialFinesItems(flatItems: MutableList<Any>) {
        if (finesState.commercialFines.isNotEmpty()) {
            flatItems.addAll(getCommercialFinesBanners())
            val title = resources.getString(2132018330, finesState.commercialFines.size)
            flatItems.add(HeaderItem(title, 2131099691, android.R.color.transparent))
            flatItems.addAll(
                finesState.commercialFines.map { fine ->
                    UnpaidFineItem.create(
                        context,
                        fine,
                        fineTabItem.mapTimestamp(fine.modifiedAt ?: fine.createdAt ?: 0L)
                    )
                }.separatedBy(DividerItem())
            )
        }
    }

    /**
     * Fines and orders share one header, whose count is the sum of both. Both are drawn as bailiff
     * rows, fines first, with no dividers.
     */
    private fun createTransferredItems(flatItems: MutableList<Any>) {
        val count = finesState.transferredFines.size + finesState.transferredOrders.size
        if (count > 0) {
            flatItems.addAll(getTransferredBanners())
            val title = resources.getString(2132018328, count)
            flatItems.add(HeaderItem(title = title, backgroundColor = android.R.color.transparent))
            for (fine in finesState.transferredFines) {
                flatItems.add(
                    BailiffFineItem.create(
                        context,
                        fine,
                        fineTabItem.mapTimestamp(fine.modifiedAt ?: fine.createdAt ?: 0L)
                    )
                )
            }
            for (order in finesState.transferredOrders) {
                flatItems.add(
                    BailiffOrderItem.create(
                        context,
                        order,
                        fineTabItem.mapTimestamp(order.modifiedAt ?: order.createdAt ?: 0L)
                    )
                )
            }
        }
    }

    /**
     * Canceled fines get their own banners, a header with the count, and rows without dividers.
     */
    private fun createCanceledFinesItems(flatItems: MutableList<Any>) {
        if (finesState.canceledFines.isNotEmpty()) {
            flatItems.addAll(getCanceledFinesBanners())
            val title = resources.getString(2132018336, finesState.canceledFines.size)
            flatItems.add(HeaderItem(title = title, backgroundColor = android.R.color.transparent))
            for (fine in finesState.canceledFines) {
                flatItems.add(
                    CanceledFineItem.create(
                        context,
                        fine,
                        fineTabItem.mapTimestamp(fine.modifiedAt ?: fine.createdAt ?: 0L)
                    )
                )
            }
        }
    }

    /**
     * Bailiff orders get their own banners and header, then one row per order.
     */
    private fun createBailiffOrdersItems(flatItems: MutableList<Any>) {
        if (finesState.bailiffOrders.isNotEmpty()) {
            flatItems.addAll(getBailiffOrdersBanners())
            val title = resources.getString(2132018638, finesState.bailiffOrders.size)
            flatItems.add(HeaderItem(title = title, backgroundColor = android.R.color.transparent))
            for (order in finesState.bailiffOrders) {
                flatItems.add(
                    BailiffOrderItem.create(
                        context,
                        order,
                        fineTabItem.mapTimestamp(order.modifiedAt ?: order.createdAt ?: 0L)
                    )
                )
            }
        }
    }

    /**
     * Bailiff fines read the first of three banner placements found, then add a header and one row
     * per fine.
     */
    private fun createBailiffFinesItems(flatItems: MutableList<Any>) {
        if (finesState.bailiffFines.isNotEmpty()) {
            flatItems.addAll(getBailiffFinesBanners())
            val title = resources.getString(2132018331, finesState.bailiffFines.size)
            flatItems.add(HeaderItem(title = title, backgroundColor = android.R.color.transparent))
            for (fine in finesState.bailiffFines) {
                flatItems.add(
                    BailiffFineItem.create(
                        context,
                        fine,
                        fineTabItem.mapTimestamp(fine.modifiedAt ?: fine.createdAt ?: 0L)
                    )
                )
            }
        }
    }

    /**
     * Paid items have no banner placement. Fines and orders share one header with their combined
     * count.
     */
    private fun createPaidItems(flatItems: MutableList<Any>) {
        val paidFines = finesState.paidFines
        val paidOrders = finesState.paidOrders
        val count = paidFines.size + paidOrders.size
        if (count > 0) {
            val title = resources.getString(2132018327, count)
            flatItems.add(HeaderItem(title = title, backgroundColor = android.R.color.transparent))
            for (fine in paidFines) {
                flatItems.add(
                    PaidFineItem.create(
                        context,
                        fine,
                        fineTabItem.mapTimestamp(fine.modifiedAt ?: fine.createdAt ?: 0L)
                    )
                )
            }
            for (order in paidOrders) {
                flatItems.add(
                    PaidOrderItem.create(
                        context,
                        order,
                        fineTabItem.mapTimestamp(order.modifiedAt ?: order.createdAt ?: 0L)
                    )
                )
            }
        }
    }

    /**
     * Takes the first loaded banner whose id is in placeIds and frames its items with a spacer on
     * each side. Example: if banners hold placement 10108 with 2 items, getBailiffFinesBanners
     * returns 4 elements. With no match or no items it returns an empty list.
     */
    private fun getBannerItems(vararg placeIds: Int): List<Any> {
        val bannerItems = banners.firstOrNull { it.id in placeIds }?.items ?: emptyList()
        val result = ArrayList<Any>()
        if (bannerItems.isNotEmpty()) {
            result.add(SpaceItem(2131166523))
            result.addAll(bannerItems)
            result.add(SpaceItem(2131166523))
        }
        return result.toList()
    }

    /**
     * The rate item wins only when the interval has passed, the tab is the main one and the app is
     * not rated. Otherwise a visible offer gives an offer item, and a hidden or unparsable offer
     * gives EmptyOfferItem. With no offer, a rated app gives EmptyOfferItem and an unrated one
     * still gives the rate item. Example: main tab, interval not passed, no offer, not rated →
     * AppRateItem.
     */
    private fun createOfferItem(isListEmpty: Boolean): Any {
        val intervalPassed = TimeUtils.isIntervalPassed(AppRateManager.getRateShowTime())
        val isMainTab = fineTabItem.id == FineTabItem.Type.ALL.value || tabsSize == 1
        if (!intervalPassed || !isMainTab || AppRateManager.isRated()) {
            val offer = contextOffer
            if (offer != null) {
                val offerItem = createContextOfferItem(offer, isListEmpty)
                if (offerItem != null) {
                    trackOfferView(offerItem.id, offerItem.link)
                    return offerItem
                }
                return EmptyOfferItem()
            }
            if (AppRateManager.isRated()) {
                return EmptyOfferItem()
            }
        }
        return createAppRateItem()
    }

    /**
     * Runs on every render that picks the rate item, so each such render schedules its own delayed
     * save. The timers are cleared along with compositeDisposable.
     */
    private fun createAppRateItem(): AppRateItem {
        // The request time is saved only once the item has stayed on screen for a while
        Completable.complete().delay(3L, TimeUnit.SECONDS)
            .subscribe({ AppRateManager.setRateShowTime(System.currentTimeMillis()) }, { it.logError() })
            .addTo(compositeDisposable)
        return AppRateItem()
    }

    /**
     * A hidden offer returns null. Any exception while parsing colors or building the item is
     * logged and also yields null, which createOfferItem turns into EmptyOfferItem.
     */
    private fun createContextOfferItem(offer: ContextOffer?, isListEmpty: Boolean): ContextOfferItem? {
        var offerItem: ContextOfferItem? = null
        if (offer != null) {
            try {
                if (offer.isHidden) {
                    return null
                }
                val titleColor = ColorUtils.parseColor(offer.title?.color)
                val subtitleColor = ColorUtils.parseColor(offer.subtitle?.color)
                val buttonColor = ColorUtils.parseColor(offer.button?.backgroundColor)
                val buttonTextColor = ColorUtils.parseColor(offer.button?.text?.color)
                offerItem = ContextOfferItem(
                    isListEmpty,
                    offer.id,
                    offer.title?.text,
                    titleColor,
                    offer.subtitle?.text,
                    subtitleColor,
                    offer.imageUrl,
                    offer.badge,
                    offer.button?.text?.text,
                    buttonColor,
                    buttonTextColor,
                    offer.button?.link
                )
            } catch (e: Exception) {
                e.logError()
            }
        }
        return offerItem
    }

    /**
     * Payable ids come first, then processing ids when orders are enabled. This matches the count
     * shown on the pay button.
     */
    private fun getPaymentIds(): Pair<List<Long>, List<Long>> {
        val processingFineIds = if (ordersEnabled) finesState.processingFines.map { it.id } else emptyList()
        val processingOrderIds = if (ordersEnabled) finesState.processingOrders.map { it.id } else emptyList()
        val fineIds = finesState.payableFines.map { it.id } + processingFineIds
        val orderIds = finesState.payableOrders.map { it.id } + processingOrderIds
        return Pair(fineIds, orderIds)
    }

    /**
     * Logs the chosen payment type, then opens either the payment documents flow, which also gets
     * the tab type and owner, or the older fine payment screen, depending on paymentFlowEnabled.
     */
    private fun openPayment(type: PaymentType) {
        trackPaymentType(type)
        val ids = getPaymentIds()
        val fineIds = ids.first
        val orderIds = ids.second
        if (paymentFlowEnabled) {
            navigator.documentRouter.openPaymentDocs(
                fineIds,
                orderIds,
                type,
                fineTabItem.type,
                fineTabItem.ownerId,
                stringProvider.getString(2132017805)
            )
        } else {
            navigator.fineRouter.openPayment(fineIds, orderIds, type, stringProvider.getString(2132017805), null)
        }
    }

    /**
     * ALL always logs. CAR and DL log only once expanded. INN never logs.
     */
    private fun expandedAnalyticsEvent() {
        when (fineTabItem.type) {
            FineTabItem.Type.CAR,
            FineTabItem.Type.DL -> if (!expanded) return
            FineTabItem.Type.ALL -> Unit
            else -> return
        }

        trackTotalEvent()
    }

    /**
     * count and countSum cover payable fines and orders only, with processing items excluded.
     * countPayable counts those among them whose isPayable flag is set. CAR and DL tabs also add
     * the tab title.
     */
    private fun trackTotalEvent() {
        val count = finesState.payableFines.size + finesState.payableOrders.size
        val countPayable = finesState.payableFines.count { it.isPayable } + finesState.payableOrders.count { it.isPayable }
        val countSum = finesState.payableFines.sumOf { it.amount } + finesState.payableOrders.sumOf { it.amount }
        val tab = when (fineTabItem.type) {
            FineTabItem.Type.CAR -> resources.getString(2132017816)
            FineTabItem.Type.DL -> resources.getString(2132017814)
            FineTabItem.Type.INN -> resources.getString(2132017815)
            FineTabItem.Type.ALL -> resources.getString(2132017813)
        }
        val params = mutableMapOf<String, Any>(
            "category" to AnalyticsManager.Category.FINES.value,
            resources.getString(2132017812) to tab,
            resources.getString(2132017811) to count,
            resources.getString(2132017810) to countSum,
            resources.getString(2132017809) to countPayable,
            resources.getString(2132017808) to (hideFlag ?: false)
        )

        when (fineTabItem.type) {
            FineTabItem.Type.CAR,
            FineTabItem.Type.DL -> params[resources.getString(2132017817)] = fineTabItem.title
            else -> Unit
        }

        analyticsManager.logEvent(2132017806, params)
    }

    /**
     * totalAmount is the value handlePayments computed just before this call, sent as a string.
     */
    private fun trackPayButtonView() {
        val params = mutableMapOf<String, Any>(
            "category" to AnalyticsManager.Category.FINES.value,
            resources.getString(2132017822) to resources.getString(2132017805),
            resources.getString(2132017563) to totalAmount.toString(),
            resources.getString(2132017829) to false
        )
        analyticsManager.logEvent(2132017923, params)
    }

    private fun trackPaymentType(type: PaymentType) {
        analyticsManager.logEvent(2132017887, mapOf("value" to type.value))
    }

    /**
     * The offer id is always included; the link is added only when it is not null. trackOfferView
     * builds the same parameters for a fixed event.
     */
    private fun trackEvent(idRes: Int, offerId: Long, link: String?) {
        val params = mutableMapOf<String, Any>(resources.getString(2132017826) to offerId)

        if (link != null) {
            params[resources.getString(2132017682)] = link
        }

        analyticsManager.logEvent(idRes, params)
    }

    private fun trackOfferView(offerId: Long, link: String?) {
        val params = mutableMapOf<String, Any>(resources.getString(2132017826) to offerId)

        if (link != null) {
            params[resources.getString(2132017682)] = link
        }

        analyticsManager.logEvent(2132017803, params)
    }

    private fun trackPromoOfferView() {
        analyticsManager.logEvent(
            2132017805,
            mapOf(
                "category" to AnalyticsManager.Category.FINES.value,
                "label" to resources.getString(2132017798)
            )
        )
    }

    /**
     * The label depends on whether any documents were counted.
     */
    private fun trackTransportView(count: Int) {
        val label = resources.getString(if (count > 0) 2132017799 else 2132017800)
        analyticsManager.logEvent(
            2132017805,
            mapOf("category" to AnalyticsManager.Category.FINES.value, "label" to label)
        )
    }

    /**
     * Fines and orders open the same offence list screen, distinguished by OffenceType.
     */
    private fun openFine(fineId: Long) {
        navigator.fineRouter.openOffenceList(fineId, OffenceType.FINE)
    }

    private fun openOrder(orderId: Long) {
        navigator.fineRouter.openOffenceList(orderId, OffenceType.ORDER)
    }

    /**
     * Pairs a rebuilt item list with its diff against the previously shown list, so both reach the
     * view together.
     */
    private data class Fines(val items: List<Any>, val diffResult: DiffUtil.DiffResult)

    companion object
}
