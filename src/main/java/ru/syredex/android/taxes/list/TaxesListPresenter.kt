/*
 * Keeps three inputs: the loaded taxes, the flattened promo banner items and the trimmed search
 * query. Whenever any of them changes, showTaxes rebuilds the shown list and the pay button from
 * them. loadTaxes fetches the outdated-type tax list and keeps the taxes of the set document. It
 * runs on first attach, after every later Synced state, and from showNoTaxes. setDocument takes
 * effect at the next load.
 */
package ru.syredex.android.taxes.list

import analytics.AnalyticsManager
import api.BackendApi
import app.format.StringProvider
import app.navigation.ScreenNavigator
import app.ui.formatAmount
import coroutine.CoroutineDispatcherProvider
import coroutine.presenterScope
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.launch
import promo.PromoBanner
import promo.PromoBannersContract
import promo.PromoBannersProducer
import ru.syredex.android.R
import ru.syredex.android.common.entities.Tax
import ru.syredex.android.common.entities.TaxDocument
import ru.syredex.android.common.mvp.moxy.coroutine.BaseCoroutinePresenter
import ru.syredex.android.payment.entities.PaymentType
import ru.syredex.android.taxes.details.TaxDetailsArgs
import ru.syredex.android.taxes.pager.TaxesPagerPresenter
import sync.TaxSyncModel
import taxes.list.TaxesListView
import util.result.Result2

/**
 * The taxes of one document (or all, without a document): filtered by the search query, with the
 * pay button for the unpaid ones and the bubble of the tapped tax.
 */
class TaxesListPresenter(
    private val api: BackendApi,
    private val analyticsManager: AnalyticsManager,
    private val taxSyncModel: TaxSyncModel,
    private val stringProvider: StringProvider,
    private val navigator: ScreenNavigator,
    coroutineDispatcherProvider: CoroutineDispatcherProvider,
) : BaseCoroutinePresenter<TaxesListView>(coroutineDispatcherProvider), PromoBannersContract {

    override lateinit var promoBannersProducer: PromoBannersProducer
    override val bannerIds: List<Int> = emptyList()

    private var document: TaxDocument? = null
    private var isSingleDocument = false
    private var taxes: List<Tax> = emptyList()
    /**
     * The flattened banner items, which are always placed ahead of the taxes in the shown list.
     */
    private var banners: List<Any> = emptyList()
    /**
     * Stored trimmed; an empty query turns the filter off.
     */
    private var query = ""
    private var shownItems: List<Any> = emptyList()
    /**
     * Set by a tax tap and cleared by hideSelectedTax; while it is null, openSelectedTax does
     * nothing.
     */
    private var selectedTax: Tax? = null

    fun setDocument(document: TaxDocument?) {
        this.document = document
    }

    fun setSingleDocument(isSingleDocument: Boolean) {
        this.isSingleDocument = isSingleDocument
    }

    /** The taxes load again each time the taxes sync (pull to refresh, the tab shown again) ends. */
    override fun onFirstViewAttach() {
        loadTaxes()
        presenterScope.launch {
            // drop(1) skips the first emitted state, so it does not repeat the load just started
            // above. Of the later states, only Synced triggers a reload.
            taxSyncModel.observeSyncState(TaxSyncModel.Type.OUTDATED).drop(1).filterIsInstance<TaxSyncModel.State.Synced>().collect { loadTaxes() }
        }
    }

    override fun onBannersLoaded(bannersData: List<PromoBanner>) {
        // Each banner may contribute several items, and they are flattened in banner order.
        banners = bannersData.flatMap { it.items }
        // scrollToTop is false so that banners arriving do not move the user's position in the
        // list.
        showTaxes(scrollToTop = false)
    }

    fun onItemsShown() = Unit

    fun onItemClick(item: Any?, args: Any?) {
        // A tap on anything but a Tax, such as a banner item, returns before the assignment and
        // keeps the previous selection.
        selectedTax = item as? Tax ?: return
        openSelectedTax()
    }

    fun openSelectedTax() {
        val tax = selectedTax ?: return
        viewState.hidePanelB()
        navigator.taxRouter.openTaxDetails(TaxDetailsArgs(tax.id))
    }

    fun hideSelectedTax() {
        selectedTax = null
        viewState.hidePanelB()
    }

    fun hideHeaderInfo() {
        viewState.hidePanelC()
    }

    /**
     * Both payment results open prepay for the taxes that are currently unpaid.
     */
    fun onPaymentResult(type: PaymentType, isOneTap: Boolean) {
        openPrepay(type)
    }

    fun onPaymentResultAlt(type: PaymentType, isOneTap: Boolean) {
        openPrepay(type)
    }

    /** The pay button without unpaid taxes checks for new ones. */
    fun showNoTaxes() {
        analyticsManager.logEvent(R.string.event_taxes_list_check_debt_click)
        // The sync and the load are both called. The load shows the server's current list now, and
        // a later Synced state triggers another load through the collector.
        taxSyncModel.sync(force = true)
        loadTaxes()
    }

    fun removeFeedbackItems() {
        showTaxes(scrollToTop = false)
    }

    fun search(query: String) {
        // Trimmed, so "  fine " and "fine" filter the same way; a query of only spaces becomes
        // empty and shows every tax.
        this.query = query.trim()
        showTaxes(scrollToTop = true)
    }

    private fun loadTaxes() {
        presenterScope.launch {
            when (val result = api.getTaxesList(TaxSyncModel.Type.OUTDATED.value)) {
                is Result2.Success -> {
                    // Copied to a local val so the smart cast and the number comparison read the
                    // same value.
                    val document = document
                    taxes = result.success.taxes.filter {
                        // A null document or the AllDocuments marker keeps every tax; otherwise a
                        // tax is kept when its document number matches.
                        document == null || document is TaxesPagerPresenter.AllDocuments || it.document.number == document.number
                    }
                    showTaxes(scrollToTop = true)
                }
                is Result2.Failure -> viewState.showErrorDialog(R.string.taxes_list_load_error)
            }
        }
    }

    private fun showTaxes(scrollToTop: Boolean) {
        // The filter is case-insensitive, for example the query "tr" keeps a tax whose typeText
        // contains "TR".
        val found = taxes.filter { query.isEmpty() || it.matches(query) }
        // Banners come first and are never filtered by the search.
        shownItems = banners + found
        viewState.showItems(shownItems, scrollToTop)
        // The pay button counts the unpaid taxes of the whole loaded list, not only the ones the
        // search shows.
        val unpaid = unpaidTaxes()
        if (unpaid.isEmpty()) {
            viewState.showPayButton()
        } else {
            // For example, two NOT_PAID taxes of 1000 and 2500 give the count 2 and the amount
            // 3500, formatted by formatAmount.
            viewState.showPayButtonWithDetails(
                title = stringProvider.getString(R.string.taxes_list_pay_all),
                subtitle = stringProvider.getFormattedString(R.string.taxes_list_unpaid_count, unpaid.size),
                amount = unpaid.sumOf { it.amount }.formatAmount(stringProvider),
            )
        }
    }

    private fun openPrepay(type: PaymentType) {
        val ids = unpaidTaxes().map { it.id.toString() }
        // With no unpaid taxes prepay is not opened.
        if (ids.isNotEmpty()) {
            viewState.openPrepay(ids, type, OPEN_FROM)
        }
    }

    /**
     * Only NOT_PAID counts; every other status is left out of the pay button and prepay.
     */
    private fun unpaidTaxes(): List<Tax> = taxes.filter { it.status == Tax.Status.NOT_PAID }

    /**
     * A plain substring test: it is enough for one of the three fields to contain the query.
     */
    private fun Tax.matches(query: String): Boolean =
        listOf(fullName, typeText, ordinanceNumber).any { it.contains(query, ignoreCase = true) }

    private companion object {
        const val OPEN_FROM = "taxes_list"
    }
}
