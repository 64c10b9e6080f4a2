/*
 * Keeps three pieces of list state: documents from six database streams, bankCards from the
 * recurring-payment API and banners from the promo producer. Whenever any of them changes,
 * showList joins them in that order and pushes the list and its grid positions to the view.
 * onFirstViewAttach starts all three sources and the support widget. Later clicks log analytics,
 * store the two tooltip flags in preferences and send the view to the editing, adding, web,
 * deep-link or pay screens.
 */
package ru.syredex.android.profile.top

import analytics.AnalyticsManager
import api.AutoPaymentApi
import android.os.Bundle
import android.os.Parcelable
import androidx.annotation.StringRes
import app.banner.BannerBlockLoaderItem
import app.card.IdBroadcaster
import app.card.CardEditView
import app.card.DocumentType
import app.feed.GetSupportUrlUseCase
import app.ui.toErrorBundle
import commonitems.EmptyStateVO
import coroutine.CoroutineDispatcherProvider
import coroutine.presenterScope
import io.reactivex.rxjava3.schedulers.Schedulers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch
import kotlinx.coroutines.reactive.asFlow
import kotlinx.coroutines.rx3.await
import kotlinx.parcelize.Parcelize
import managers.PreferencesManager
import profileitems.AddDocumentVO
import profileitems.DocumentComparator
import profileitems.DocumentVO
import profileitems.ExtraBlockVO
import profileitems.HeaderVO
import profileitems.OrganizationVO
import profileitems.TransportVO
import promo.PromoBanner
import promo.PromoBannersContract
import promo.PromoBannersProducer
import ru.syredex.android.R
import ru.syredex.android.common.database.Database
import ru.syredex.android.common.mvp.moxy.coroutine.BaseCoroutineWithRxPresenter
import ru.syredex.android.prepay.entity.PaymentRecurringInfoResponse

/**
 * Builds the profile's documents list from the database tables and routes the list's clicks to
 * the editing and adding screens.
 */
class ProfilePresenter(
    coroutineDispatcherProvider: CoroutineDispatcherProvider,
    private val database: Database,
    private val analyticsManager: AnalyticsManager,
    private val preferencesManager: PreferencesManager,
    private val getSupportUrlUseCase: GetSupportUrlUseCase,
    private val autoPaymentApi: AutoPaymentApi,
    private val bankCardsState: IdBroadcaster,
) : BaseCoroutineWithRxPresenter<CardEditView>(
    coroutineDispatcherProvider = coroutineDispatcherProvider
), PromoBannersContract {

    /** The document type picked in the bottom adding sheet; [labelRes] is its analytics label. */
    @Parcelize
    enum class AddingResult(@StringRes val labelRes: Int) : Parcelable {
        PASSPORT(R.string.analytics_add_passport),
        SNILS(R.string.analytics_add_snils),
        DL(R.string.analytics_add_dl),
        TRANSPORT(R.string.analytics_add_transport),
        ORGANIZATION(R.string.analytics_add_organization),
        INN(R.string.analytics_add_inn);

        /**
         * Maps each entry to the DocumentType of the same name; onBottomAddingResult relies on
         * this.
         */
        fun toDocumentType(): DocumentType = when (this) {
            PASSPORT -> DocumentType.PASSPORT
            SNILS -> DocumentType.SNILS
            DL -> DocumentType.DL
            TRANSPORT -> DocumentType.TRANSPORT
            ORGANIZATION -> DocumentType.ORGANIZATION
            INN -> DocumentType.INN
        }
    }

    /**
     * Must be assigned before onFirstViewAttach, which calls load on it; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    override lateinit var promoBannersProducer: PromoBannersProducer

    override val bannerIds = emptyList<Int>()

    /**
     * Held so that each new subscription cancels the previous one; otherwise a restart would leave
     * two collectors writing documents.
     */
    private var documentsJob: Job? = null

    /**
     * The last list built by buildDocuments, empty until the first emission. onShareAction also
     * searches it for transports.
     */
    private var documents: List<Any> = emptyList()

    /**
     * Order matters: showList turns each card's index into its DocumentVO id, and handleItem looks
     * the card up by that index.
     */
    private var bankCards: List<PaymentRecurringInfoResponse.BankCard> = emptyList()

    /** The edit hint is placed once per screen; it stays until it or a document is tapped. */
    private var editTooltipRequested = false

    /**
     * Starts with the loader item, so a placeholder shows until onBannersLoaded replaces it.
     */
    private var banners: List<Any> = listOf(BannerBlockLoaderItem)

    override fun onFirstViewAttach() {
        analyticsManager.trackScreen(screenNameId = R.string.title_profile)
        subscribeToDocuments()
        subscribeToBankCards()
        loadSupportWidget()
        promoBannersProducer.load()
        // The add-transport tooltip appears on every first attach until onTooltipShown stores the
        // flag.
        if (!preferencesManager.getBoolean(KEY_ADD_TRANSPORT_TOOLTIP_SHOWN)) {
            viewState.showAddTransportTooltip()
        }
    }

    private fun subscribeToDocuments() {
        documentsJob?.cancel()
        documentsJob = presenterScope.launch {
            // combine emits only after all six sources have produced a value, and again on any
            // later change. The lambda gets the latest values in argument order, so the sources[0]
            // to sources[5] casts below must follow that order. Transport subtitles join the plate
            // number and region with a space and drop nulls.
            combine(
                database.transportDao().observeAll().asFlow(),
                database.driverLicense().observeAll().asFlow(),
                database.organizationDao().observeAll().asFlow(),
                database.passportDao().observeAll(),
                database.snilsDao().observeAll(),
                database.innDao().observeAll(),
            ) { sources ->
                @Suppress("UNCHECKED_CAST")
                buildDocuments(
                    transports = (sources[0] as List<storage.TransportItem>).map { transport ->
                        TransportVO(
                            id = transport.id,
                            title = transport.customName,
                            subtitle = listOfNotNull(transport.plateNumber, transport.plateRegion).joinToString(" ")
                        )
                    },
                    grid = listOfNotNull(
                        (sources[1] as List<dl.DlEntity>).firstOrNull()?.let {
                            // Each grid type shows only its first stored row. An empty table
                            // yields null, which listOfNotNull drops, so two passports give one
                            // card and no snils rows give none.
                            DocumentVO(DocumentType.DL, it.id, R.string.add_bottom_dl, it.number)
                        },
                        (sources[3] as List<passportstorage.PassportEntity>).firstOrNull()?.let {
                            DocumentVO(DocumentType.PASSPORT, it.id, R.string.add_bottom_passport, it.number)
                        },
                        (sources[4] as List<data.snils.SnilsEntity>).firstOrNull()?.let {
                            DocumentVO(DocumentType.SNILS, it.id, R.string.add_bottom_snils, it.number)
                        },
                        (sources[5] as List<inn.InnRecord>).firstOrNull()?.let {
                            DocumentVO(DocumentType.INN, it.id, R.string.add_bottom_inn, it.number)
                        },
                    ),
                    organizations = (sources[2] as List<organization.model.OrganizationEntity>).map {
                        OrganizationVO(id = it.id, name = it.name, inn = it.inn)
                    }
                )
            }
                .catch { error -> viewState.showError(error.toErrorBundle()) }
                .collect { items ->
                    documents = items
                    // An error in any stream, or while building the list, is shown once by catch
                    // above and ends this collection. Only another subscribeToDocuments call
                    // restarts it.
                    showList()
                }
        }
    }

    /** The saved bank cards, loaded again each time one is unlinked. */
    private fun subscribeToBankCards() {
        presenterScope.launch {
            // concatMapSingle runs one request per emitted id, in order, on the IO scheduler. A
            // failed request returns the current bankCards instead, so an API error keeps the old
            // cards and does not end the stream.
            bankCardsState.getIdFlowable()
                .concatMapSingle { autoPaymentApi.getRecurringInfo(null, null).map { it.cards }.onErrorReturnItem(bankCards).subscribeOn(Schedulers.io()) }
                .asFlow()
                .collect { cards ->
                    bankCards = cards
                    showList()
                }
        }
    }

    /**
     * Transports come first, full width; then the personal documents two to a row, with an adding
     * card for each type not yet saved; then the organizations.
     */
    private fun buildDocuments(
        transports: List<TransportVO>,
        grid: List<DocumentVO>,
        organizations: List<OrganizationVO>
    ): List<Any> {
        // Grid types that have no card yet, in GRID_TYPES order. For example, a grid with DL and
        // INN leaves PASSPORT and SNILS.
        val missing = GRID_TYPES.filter { type -> grid.none { it.type == type } }
        // With nothing saved, the list is just the empty-state item and the four grid adding
        // cards, with no header and no transport or organization adding card.
        if (transports.isEmpty() && grid.isEmpty() && organizations.isEmpty()) {
            return listOf(EmptyStateVO(R.string.profile_add_document)) +
                GRID_TYPES.map { AddDocumentVO(it, it.titleRes()) }
        }
        return buildList {
            add(HeaderVO(R.string.auto_or_moto_or_trailer))
            addAll(transports)
            add(AddDocumentVO(DocumentType.TRANSPORT, R.string.add_bottom_transport))
            // Receives the grid's filled and total counts, for example 2 of 4 when two grid types
            // are saved.
            add(DocumentComparator(filled = grid.size, total = GRID_TYPES.size))
            addAll(grid)
            addAll(missing.map { AddDocumentVO(it, it.titleRes()) })
            // The organizations header appears only when there is at least one organization, but
            // the organization adding card is always added.
            if (organizations.isNotEmpty()) {
                add(HeaderVO(R.string.add_bottom_organization))
                addAll(organizations)
            }
            add(AddDocumentVO(DocumentType.ORGANIZATION, R.string.add_bottom_organization))
        }
    }

    private fun showList() {
        // Bank cards become DocumentVO items whose ids are their indexes 0, 1, 2 and whose text is
        // the last four characters of cardNumber, such as "•• 4242". Banners always come last.
        val items = documents + bankCards.mapIndexed { index, card ->
            DocumentVO(DocumentType.BANK_CARD, index.toLong(), R.string.title_bank_card, "•• " + card.cardNumber.takeLast(4))
        } + banners
        // Positions of every DocumentVO, bank cards included, and of the adding cards for grid
        // types only. For the empty state followed by the loader, this gives [1, 2, 3, 4].
        val gridPositions = items.indices.filter { index ->
            val item = items[index]
            item is DocumentVO || (item is AddDocumentVO && item.type in GRID_TYPES)
        }
        viewState.setupRecyclerView(gridPositions)
        viewState.updateList(items.toMutableList())
        val firstDocument = items.indexOfFirst { it is DocumentVO }
        // The edit tooltip anchors on the first DocumentVO, which may be a bank card when no grid
        // document exists. It is requested at most once per presenter, and never after
        // onLanneNoTooltipClick stores its flag.
        if (firstDocument >= 0 && !editTooltipRequested && !preferencesManager.getBoolean(KEY_EDIT_TOOLTIP_SHOWN)) {
            editTooltipRequested = true
            viewState.showLanneNoTooltipAfterRecyclerReady(firstDocument)
        }
    }

    private fun loadSupportWidget() {
        // Shows loading first. Success swaps in the widget with its url, and any failure only
        // hides the loading.
        viewState.showSupportWidgetLoading()
        presenterScope.launch {
            runCatching { getSupportUrlUseCase(request = GetSupportUrlUseCase.SupportTarget.Support) }
                .onSuccess { url -> viewState.showSupportWidget(url) }
                .onFailure { viewState.hideSupportWidgetLoading() }
        }
    }

    fun handleItem(item: Any, params: Bundle) {
        // Items not matched here, such as headers, the comparator and the banner loader, do
        // nothing when tapped.
        when (item) {
            is DocumentVO -> if (item.type == DocumentType.BANK_CARD) {
                // Card items carry their bankCards index as id, so the card is found by its
                // position in the last shown list.
                viewState.openBankCardEditing(item.type, bankCards[item.id.toInt()])
            } else {
                // Opening any other document also stores the edit tooltip flag.
                onLanneNoTooltipClick()
                viewState.openEditing(item.type, item.id)
            }
            is OrganizationVO -> viewState.openEditing(DocumentType.ORGANIZATION, item.id)
            is TransportVO -> viewState.openEditing(DocumentType.TRANSPORT, item.id)
            is AddDocumentVO -> {
                // The logged title and the opened title can differ: the transport card logs
                // add_bottom_transport but opens with auto_or_moto_or_trailer.
                analyticsManager.logEvent(item.title)
                viewState.openAdding(item.type, item.type.titleRes())
            }
            is ExtraBlockVO -> viewState.openWebUrl(item.url)
            is EmptyStateVO -> onAddDocsClick()
        }
    }

    fun onShareAction(action: String, eventClick: String) {
        analyticsManager.logEvent(eventClick)
        // The action string is compared with each transport id as text, so "15" matches id 15. If
        // nothing matches, the method ends after the analytics event.
        val transport = documents.filterIsInstance<TransportVO>().find { it.id.toString() == action } ?: return
        viewState.showPayScreen(transport.title, transport.subtitle)
    }

    fun onEditAction(action: String, eventClick: String) {
        analyticsManager.logEvent(eventClick)
        // A non-numeric action is ignored after logging.
        action.toLongOrNull()?.let { id -> viewState.openEditing(DocumentType.TRANSPORT, id) }
    }

    fun onDeleteAction(action: String, eventClick: String) {
        analyticsManager.logEvent(eventClick)
        val id = action.toLongOrNull() ?: return
        presenterScope.launch {
            // The list is not changed here; it changes only when the documents stream emits again.
            // A failure shows an error.
            runCatching { database.transportDao().deleteById(id).await() }
                .onFailure { error ->
                    viewState.showError(error.toErrorBundle())
                }
        }
    }

    fun onAddDocsClick() {
        analyticsManager.logEvent(R.string.profile_add_document)
        // Only marks the add-transport tooltip as done; it opens no screen.
        onTooltipShown()
    }

    fun onBottomAddingResult(result: AddingResult) {
        analyticsManager.logEvent(result.labelRes)
        val type = result.toDocumentType()
        viewState.openAdding(type, type.titleRes())
    }

    fun onLanneNoTooltipClick() {
        // Storing the flag stops showList from requesting the edit tooltip on later screens too.
        preferencesManager.putBoolean(KEY_EDIT_TOOLTIP_SHOWN, true)
        viewState.hideLanneNoTooltip(true)
    }

    fun onTooltipClick(@StringRes analyticPath: Int) {
        analyticsManager.logEvent(analyticPath)
        // Every tooltip click stores the add-transport flag, but only the add-transport path also
        // opens transport adding.
        onTooltipShown()
        if (analyticPath == R.string.analytic_path_profile_add_transport) {
            viewState.openAdding(DocumentType.TRANSPORT, DocumentType.TRANSPORT.titleRes())
        }
    }

    private fun onTooltipShown() {
        preferencesManager.putBoolean(KEY_ADD_TRANSPORT_TOOLTIP_SHOWN, true)
        viewState.hideTooltip()
    }

    fun onSupportWidgetClick(url: String) {
        viewState.openSupportScreen(url)
    }

    fun onUrlClosed() {
        // Cancels and rebuilds the whole documents subscription, so combine starts again from
        // fresh values of all six streams.
        subscribeToDocuments()
    }

    fun onAddingResult(hasData: Boolean) {
        if (hasData) subscribeToDocuments()
    }

    override fun onBannersLoaded(bannersData: List<PromoBanner>) {
        // Banners without a url are dropped, and the result replaces the loader item, so an empty
        // result removes the placeholder.
        banners = bannersData.mapNotNull { banner ->
            banner.url?.let { url -> ExtraBlockVO(id = banner.id, url = url) }
        }
        showList()
    }

    /**
     * Both promo callbacks always return true after routing to the view.
     */
    override fun onOpenPromoBanner(url: String): Boolean {
        viewState.openWebUrl(url)
        return true
    }

    override fun onOpenPromoLink(link: String): Boolean {
        viewState.openDeepLink(link)
        return true
    }

    private fun DocumentType.titleRes(): Int = when (this) {
        // Any type not listed here, including ORGANIZATION and BANK_CARD, falls to the
        // organization title.
        DocumentType.DL -> R.string.commissionDetailsTitleDl
        DocumentType.TRANSPORT -> R.string.auto_or_moto_or_trailer
        DocumentType.PASSPORT -> R.string.add_bottom_passport
        DocumentType.SNILS -> R.string.add_bottom_snils
        DocumentType.INN -> R.string.profile_inn_toolbar_title
        else -> R.string.add_bottom_organization
    }

    companion object {
        /**
         * Renaming either preference key loses the stored flags, so the tooltips would show again.
         */
        private const val KEY_ADD_TRANSPORT_TOOLTIP_SHOWN = "sp_key_profile_add_transport_tooltip_shown"
        private const val KEY_EDIT_TOOLTIP_SHOWN = "sp_key_profile_edit_tooltip_shown"
        /**
         * Sets both the order of the missing adding cards and the total of 4 passed to
         * DocumentComparator.
         */
        private val GRID_TYPES = listOf(DocumentType.DL, DocumentType.PASSPORT, DocumentType.SNILS, DocumentType.INN)
    }
}
