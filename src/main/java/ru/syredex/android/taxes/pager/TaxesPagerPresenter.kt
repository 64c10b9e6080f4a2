/*
 * Drives the tax documents pager screen: on first attach it reads a feature flag, sets up the
 * toolbar, subscribes to bonus sync results, starts collecting the documents flow and registers a
 * network callback that resyncs on reconnect. Each emitted document list passes through
 * DocumentsCollector into updateDocumentsList, which builds the pager tabs or picks an empty-state
 * path, and then starts one collection of the outdated sync state. DocumentsStateCollector turns
 * that state into refresh indicators, searches, popups and errors. The collectors read and write
 * this class's public fields such as documents, fullNumber and pendingSearch, so that state is
 * shared. onDestroy unregisters the network callback that onFirstViewAttach registers.
 */
package ru.syredex.android.taxes.pager

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkRequest
import android.os.Parcel
import android.os.Parcelable
import androidx.core.os.bundleOf
import api.InternalServerException
import network.NetworkUnavailableException
import analytics.AnalyticsManager
import analytics.AnalyticsManager.AnalyticsNumberType
import coroutine.CoroutineDispatcherProvider
import coroutine.presenterScope
import features.FeatureManager
import app.format.StringProvider
import app.popup.repository.CustomPopupRepository
import callbacks.ResultCallback
import popupdata.ScreenPopupEntity
import popups.GetUnshownPopupsUseCase
import popups.MarkScreenPopupAsShownUseCase
import sync.BonusesSyncModel
import app.series.presenter.WidgetSyncModel
import app.taxes.domain.UnpaidTaxesUseCase
import app.taxes.domain.VisibleTaxDocumentUseCase
import taxes.pager.MainView
import app.taxes.main.TaxesModel
import sync.TaxSyncModel
import app.ui.FlavorProvider
import utils.logError
import com.squareup.moshi.Moshi
import java.net.ConnectException
import java.net.UnknownHostException
import javax.net.ssl.SSLException
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import ru.syredex.android.R
import ru.syredex.android.common.app.App
import ru.syredex.android.common.entities.TaxDocument
import ru.syredex.android.common.managers.review.Result
import ru.syredex.android.common.managers.review.ReviewManager2.ReviewTrigger
import ru.syredex.android.common.managers.review.ReviewManager
import ru.syredex.android.common.mvp.moxy.coroutine.BaseCoroutineWithRxPresenter
import ru.syredex.android.common.utils.Screen
import ru.syredex.android.main.popup.v2.item.core.DocPopup
import ru.syredex.android.main.popup.v2.item.core.ScreenPopup
import ru.syredex.android.profile.top.ProfilePresenter
import util.result.Result2

class TaxesPagerPresenter(
    private val context: Context,
    private val stringProvider: StringProvider,
    private val featureManager: FeatureManager,
    private val flavorProvider: FlavorProvider,
    private val taxesModel: TaxesModel,
    private val analyticsManager: AnalyticsManager,
    private val widgetSyncModel: WidgetSyncModel,
    private val getCustomPopupUseCase: CustomPopupRepository,
    private val hasUnpaidTaxesInHiddenInnsUseCase: UnpaidTaxesUseCase,
    private val getUnshownPopupsUseCase: GetUnshownPopupsUseCase,
    private val markScreenPopupAsShownUseCase: MarkScreenPopupAsShownUseCase,
    private val getVisibleTaxDocumentUseCase: VisibleTaxDocumentUseCase,
    private val reviewHelper: ReviewManager,
    private val moshi: Moshi,
    private val bonusesSyncModel: BonusesSyncModel,
    coroutineDispatcherProvider: CoroutineDispatcherProvider,
) : BaseCoroutineWithRxPresenter<MainView>(coroutineDispatcherProvider) {

    /**
     * Built once at construction so the same instance is registered in registerNetworkCallback and
     * unregistered in onDestroy.
     */
    private val networkCallback: ConnectivityManager.NetworkCallback = createNetworkCallback()

    /**
     * When true, an empty list with flag 245 enabled skips the unpaid-taxes check entirely and
     * shows nothing new.
     */
    var emptyStateShown: Boolean = false
    /**
     * When true, showEmptyState opens INN adding instead of the welcome tab.
     */
    var wasRefreshed: Boolean = false

    /**
     * Either this or reviewPending being true makes checkReview skip the request.
     */
    var reviewShown: Boolean = false

    /**
     * Any call to checkReview that does not request a review resets this to false, so it
     * suppresses at most one check.
     */
    var reviewPending: Boolean = false

    /**
     * Cached once in initFeatureFlag; it gates the bonuses subscription and is passed to the view
     * in setFeatureFlag and stopSearch.
     */
    private var outdatedFeatureEnabled = false

    /**
     * Latest bonus sync value, read by onPaymentResultShown; it stays null when the bonuses
     * subscription was never made.
     */
    private var lastResult: BonusesSyncModel.Result? = null

    /**
     * Lets loadOutdatedDocuments, which runs on every documents emission, keep a single active
     * collector.
     */
    private var outdatedJob: Job? = null

    /**
     * Set only through onNumberEdited; a Synced state re-dispatches it to the children when it is
     * not blank.
     */
    var fullNumber: String = ""
        private set

    /**
     * Written by DocumentsCollector before each tab update and searched by
     * DocumentsStateCollector.
     */
    var documents: List<TaxDocument> = emptyList()

    /**
     * pendingSearch is applied once on a Cached state and then cleared, while lastSearch is
     * reapplied on every Synced state and never cleared here.
     */
    var pendingSearch: String = ""
    var lastSearch: String = ""

    /**
     * initFeatureFlag must run first because showFeatureFlag and subscribeBonusesSync both read
     * outdatedFeatureEnabled.
     */
    override fun onFirstViewAttach() {
        initFeatureFlag()
        showHeader()
        showFeatureFlag()
        subscribeBonusesSync()
        loadTaxDocuments()
        loadScreenPopup()
        registerNetworkCallback()
    }

    override fun onDestroy() {
        // The nullable cast means a missing service skips unregistering, mirroring
        // registerNetworkCallback.
        val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?
        cm?.unregisterNetworkCallback(networkCallback)
        super.onDestroy()
    }

    /**
     * For a non-empty list, pages are the documents, preceded by an AllDocuments page when there
     * is more than one. For example, three documents give four pages with tabs visible, and one
     * document gives one page with tabs hidden. For an empty list with flag 245 enabled, the
     * hidden-INN unpaid-taxes check runs, and only if emptyStateShown is false. Without the flag,
     * the empty state is shown directly.
     */
    internal fun updateDocumentsList(documents: List<TaxDocument>) {
        if (documents.isEmpty()) {
            if (featureManager.isEnabled(245)) {
                if (emptyStateShown.not()) {
                    checkUnpaidTaxes()
                }
            } else {
                showEmptyState()
            }
        } else {
            val showDetails: Boolean = documents.size > 1
            viewState.updateViewPager(
                (if (showDetails) listOf(AllDocuments(displayName = stringProvider.getString(R.string.taxes_all))) else listOf())
                        + documents
            )
            viewState.setTabLayoutVisibility(showDetails)
        }
    }

    private fun showEmptyState() {
        // Onboarding needs both the flavor and flag 388.
        val onBoardingEnabled = flavorProvider.isEnabled()
                && featureManager.isEnabled(388)
        // After a refresh, or without onboarding, the INN adding screen opens; otherwise the
        // welcome tab opens.
        if (wasRefreshed || onBoardingEnabled.not()) {
            viewState.openAddingInn()
        } else {
            viewState.openWelcomeTab()
        }
    }

    private fun initFeatureFlag() {
        outdatedFeatureEnabled = featureManager.isEnabled(12007)
    }

    fun onMoreClicked() {
        viewState.startSearch()
    }

    fun onRetry() {
        refreshData(showRefresh = true)
    }

    fun onNumberEdited(before: String, old: String, new: String, after: String) {
        // The edited segment is replaced by new text: before "12", new "345" and after "67" give
        // "1234567", which is pushed to every child page.
        fullNumber = before + new + after
        viewState.dispatchChildrenSearch(fullNumber)
    }

    fun onDocumentVisibilityChanged(document: TaxDocument) {
        getVisibleTaxDocumentUseCase.markVisible(document)
    }

    fun onHelpClicked() {
        analyticsManager.logEvent(R.string.taxes_open_help)
        viewState.showTaxesHelpDialog()
    }

    /**
     * Acts on the last bonus result. It does nothing before any result or while loading or in
     * progress. When the limit is reached, it sends an analytics event and then opens the limit
     * URL. A failed sync is retried.
     */
    fun onPaymentResultShown() {
        lastResult?.let {
            when (it) {
                is BonusesSyncModel.Result.Idle,
                is BonusesSyncModel.Result.Loading -> return
                is BonusesSyncModel.Result.Success -> {
                    val label = stringProvider.getString(R.string.refill_balance_button_label)
                    analyticsManager.logEvent(
                        R.string.analytics_bonus_initialized,
                        mapOf(label to it.data.value)
                    )
                    viewState.openUrl(it.data.url)
                }
                is BonusesSyncModel.Result.Error -> {
                    bonusesSyncModel.sync()
                }
            }
        }
    }

    /**
     * Each resume tries a review prompt and starts a silent sync without the refresh indicator.
     */
    fun onScreenResumed() {
        checkReview()
        refreshData(showRefresh = false)
    }

    fun checkReview() {
        // The review request runs only if it is available, this is not a test run, and no review
        // is shown or pending.
        if (reviewHelper.isReviewSupported() && !reviewShown && !reviewPending) {
            presenterScope.launch {
                // Failures are only logged, and only a ReviewSuccess result opens the dialog;
                // other success values are ignored.
                when (val result = reviewHelper.requestReview(ReviewTrigger.TAXES)) {
                    is Result2.Failure -> {
                        result.failure.logError()
                    }
                    is Result2.Success -> {
                        val reviewResult = result.success
                        if (reviewResult is Result.ReviewSuccess) {
                            viewState.openReviewDialog(reviewResult)
                        }
                    }
                }
            }
        } else {
            reviewPending = false
        }
    }

    fun onPullToRefresh() {
        refreshData(showRefresh = true)
    }

    fun onFeatureStateChanged() {
        viewState.stopSearch(outdatedFeatureEnabled)
    }

    fun onSearchClosed() {
        viewState.stopSearch(outdatedFeatureEnabled)
    }

    fun onAddingResult(result: ProfilePresenter.AddingResult) {
        // Opens external adding for the document type taken from the result, then reports the
        // result's label to analytics.
        viewState.openAddingExternal(result.toDocumentType())
        showStringMessage(result.labelRes)
    }

    private fun markScreenPopupAsShown(popup: ScreenPopupEntity) {
        markScreenPopupAsShownUseCase.markAsShown(popup)
    }

    /**
     * Called on each Synced state. The screen popup is marked shown before the view receives it,
     * while per-document popups are passed on without being marked here.
     */
    internal fun loadDocPopups() {
        presenterScope.launch {
            val result = getUnshownPopupsUseCase.getPopup(Screen.TAX_LIST)
            result.popup?.let {
                markScreenPopupAsShown(it)
            }
            viewState.showPopups(result.popup?.toScreenPopup(moshi), result.items.mapNotNull {
                it.toDocPopup(moshi)
            })
        }
    }

    private fun loadScreenPopup() {
        presenterScope.launch {
            // A failure is only logged, so the screen still works without the custom popup.
            when (val result = getCustomPopupUseCase.loadCustomPopup(Screen.TAX_LIST)) {
                is Result2.Failure -> {
                    result.failure.logError()
                }
                is Result2.Success -> {
                    viewState.showCustomPopup(result.success)
                }
            }
        }
    }

    private fun showFeatureFlag() {
        viewState.setFeatureFlag(outdatedFeatureEnabled)
    }

    private fun checkUnpaidTaxes() {
        presenterScope.launch {
            // Both a failure and a false result fall back to showEmptyState; only a confirmed true
            // shows the hidden-INN unpaid-taxes view.
            when (val result = hasUnpaidTaxesInHiddenInnsUseCase.check()) {
                is Result2.Failure -> {
                    result.failure.logError()
                    showEmptyState()
                }
                is Result2.Success -> {
                    if (result.success) {
                        viewState.openZenroTix()
                    } else {
                        showEmptyState()
                    }
                }
            }
        }
    }

    private fun showHeader() {
        viewState.initToolbarView(flavorProvider.hasHeader())
    }

    /**
     * Returns the pager index of the document whose number equals query, and moves the pager there
     * when there are tabs. Because page 0 is AllDocuments when there is more than one document,
     * indices shift by one. For example, a match at index 1 of three documents gives page 2. A
     * single-document list gives 0 without moving the pager. A blank query, empty list or no match
     * gives -1.
     */
    internal fun findPosition(query: String, list: List<TaxDocument>): Int {
        if (query.isBlank() || list.isEmpty()) return -1
        val position = list.indexOfFirst { doc -> doc.number == query }
        if (position >= 0 && position < list.size) {
            val positionTarget = if (list.size > 1) position + 1 else 0

            if (list.size > 1) {
                viewState.setCurrentItem(positionTarget)
            }

            return positionTarget
        }
        return -1
    }

    internal fun applyPendingSearch(list: List<TaxDocument>) {
        // The pending search is cleared whether or not it matched, so it is tried only once.
        findPosition(pendingSearch, list)
        pendingSearch = ""
    }

    /**
     * Обновление списка документов
     */
    private fun loadTaxDocuments() {
        // Collects for the life of presenterScope; each list goes to DocumentsCollector.
        presenterScope.launch {
            val state = taxesModel.observeDocuments()
            state.collect(DocumentsCollector(this@TaxesPagerPresenter))
        }
    }

    private fun subscribeBonusesSync() {
        // Without the flag nothing is subscribed, so onPaymentResultShown never acts.
        if (outdatedFeatureEnabled) {
            subscribeResult(bonusesSyncModel.observeSyncResult().toObservable(), object : ResultCallback<BonusesSyncModel.Result> {
                override fun onResult(value: BonusesSyncModel.Result) {
                    // Stored before the view update so onPaymentResultShown always sees the value
                    // last shown.
                    lastResult = value
                    when (value) {
                        is BonusesSyncModel.Result.Idle,
                        is BonusesSyncModel.Result.Loading -> {
                            viewState.showBonusesLoading()
                        }
                        is BonusesSyncModel.Result.Success -> {
                            val label = stringProvider.getString(R.string.refill_balance_button_label)
                            analyticsManager.logEvent(
                                R.string.analytics_bonus_limit_shown,
                                mapOf(label to value.data.value)
                            )
                            viewState.showBonusesLimit(value.data.value.toLongOrNull() ?: 0L)
                        }
                        is BonusesSyncModel.Result.Error -> {
                            viewState.showBonusesError()
                        }
                    }
                }

                // Errors of the stream are ignored.
                override fun onError(error: Throwable) {
                }

                override fun onProgress() {
                }
            })
        }
    }

    private fun registerNetworkCallback() {
        val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?
        val request = NetworkRequest.Builder().build()
        cm?.registerNetworkCallback(request, networkCallback)
    }

    private fun createNetworkCallback(): ConnectivityManager.NetworkCallback {
        return object : ConnectivityManager.NetworkCallback() {
            override fun onAvailable(network: Network) {
                // Each newly available network starts a silent sync of taxes and widget data.
                refreshData(showRefresh = false)
            }
        }
    }

    /**
     * Подписка на состояние синхронизации документов
     */
    internal fun loadOutdatedDocuments() {
        val currentJob = outdatedJob
        // A finished or cancelled job is replaced; an active one is kept, so repeated document
        // emissions do not stack collectors.
        if (currentJob != null && currentJob.isActive) return
        outdatedJob = presenterScope.launch {
            val state = taxesModel.observeSyncState(TaxSyncModel.Type.OUTDATED)
            state.collect(DocumentsStateCollector(this@TaxesPagerPresenter))
        }
    }

    private fun showStringMessage(messageRes: Int) {
        // Sends the resolved message text as the analytics label.
        analyticsManager.logEvent(
            R.string.analytics_bonus_account,
            mapOf("label" to stringProvider.getString(messageRes))
        )
    }

    /**
     * Taxes and widget data always sync together with the same showRefresh value.
     */
    fun refreshData(showRefresh: Boolean) {
        taxesModel.sync(showRefresh)
        widgetSyncModel.sync(showRefresh)
    }

    /**
     * The view error state is set first, then the analytics event is sent, then the error is
     * logged.
     */
    internal fun handleError(e: Throwable) {
        handleErrorState(e)
        showErrorToast()
        e.logError()
    }

    private fun handleErrorState(e: Throwable) {
        // UnknownHost, Connect and SSL exceptions map to code 1, NetworkUnavailableException to 2,
        // InternalServerException to 3, and anything else to 0.
        val code = when(e) {
            is UnknownHostException,
            is ConnectException,
            is SSLException -> ERROR_CODE_NETWORK
            is NetworkUnavailableException -> ERROR_CODE_NO_INTERNET
            is InternalServerException -> ERROR_CODE_INTERNAL
            else -> ERROR_CODE_UNKNOWN
        }
        // Only server errors carry a message; other errors put null under the message key.
        val msg = if (e is InternalServerException) e.error.message else null
        val args = bundleOf(
            BUNDLE_ERROR_CODE to code,
            BUNDLE_ERROR_MESSAGE to msg
        )
        viewState.showError(args)
    }

    private fun showErrorToast() {
        App.appComponent().analyticsManager().logEvent(
            R.string.analytics_unresolved_error, mapOf("type" to AnalyticsNumberType.ERROR.value)
        )
    }

    /**
     * Элемент «все документы» в начале списка вкладок
     */
    data class AllDocuments(override val number: String = "", override val displayName: String = "") : TaxDocument, Parcelable {

        /**
         * Fields are written as number then displayName, and createFromParcel reads them back in
         * the same order.
         */
        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeString(number)
            out.writeString(displayName)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<AllDocuments> {

            override fun createFromParcel(parcel: Parcel): AllDocuments {
                // Both strings were written from non-null properties, so the non-null assertions
                // hold for parcels written by writeToParcel.
                return AllDocuments(parcel.readString()!!, parcel.readString()!!)
            }

            override fun newArray(size: Int): Array<AllDocuments?> {
                return arrayOfNulls(size)
            }
        }
    }

    companion object {
        /**
         * These codes are what the view receives under BUNDLE_ERROR_CODE in showError.
         */
        private const val ERROR_CODE_UNKNOWN = 0
        private const val ERROR_CODE_NETWORK = 1
        private const val ERROR_CODE_NO_INTERNET = 2
        private const val ERROR_CODE_INTERNAL = 3

        private const val BUNDLE_ERROR_CODE = "bundle_error_code"
        private const val BUNDLE_ERROR_MESSAGE = "bundle_error_message"
    }
}
