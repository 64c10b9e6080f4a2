/*
 * Drives a post-payment details screen: it reads the payment arguments, loads the paid items,
 * renders a summary and records analytics. The host must call setArguments before
 * onFirstViewAttach, because that method reads the stored bundle and then starts loading, sets the
 * title and tracks the payment. Loaded items go through renderSummary. That puts banners into
 * displayItems and builds summaryItems, which toggleItem later adds to or removes from the
 * displayed list. A separate call-to-action stream first shows placeholders and then replaces them
 * with the loaded items. Subclasses supply the screen name, banners, payment description and how
 * the items are shown.
 */
package ru.syredex.android.payment

import analytics.AnalyticsManager
import analytics.Counters
import android.content.res.Resources
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import base.BaseObserver
import usecases.GetCTAUseCase as CtaUseCase
import coroutine.CoroutineDispatcherProvider
import extensions.flattenList
import extensions.formatAmount
import app.ui.ignoreError
import extensions.isDeeplink
import extensions.startsWithHttp
import listitems.CardItem
import listitems.DividerItem
import listitems.ListHeaderItem
import paymentitems.CtaItem
import paymentitems.LinkItem
import app.items.PaymentDataWrapper
import app.items.ToggleItem
import paymentmodel.PaymentModel
import app.uin.view.FindNumberView
import ru.syredex.android.R
import ru.syredex.android.common.entities.DebtType
import ru.syredex.android.common.mvp.moxy.coroutine.BaseCoroutineWithRxPresenter
import ru.syredex.android.common.network.response.CallToAction
import ru.syredex.android.payment.entities.PaymentData
import ru.syredex.android.payment.entities.PaymentInfo as PaymentEntry
import ru.syredex.android.payment.entities.PaymentType
import ru.syredex.android.taxes.entities.TaxPaymentDescription
import ru.syredex.android.uin.entity.UinInfoNumberData
import sync.BonusesSyncModel
import app.series.presenter.WidgetSyncModel
import io.reactivex.rxjava3.core.Single
import java.math.BigDecimal
import java.math.RoundingMode
import java.text.SimpleDateFormat
import java.util.Locale

// Uses the typed getter on API 33+ and a checked cast on older versions.
private inline fun <reified T : Parcelable> Bundle.getParcelableCompat(key: String): T? =
    if (Build.VERSION.SDK_INT >= 33) {
        getParcelable(key, T::class.java)
    } else {
        // On older versions a value of another type yields null through the safe cast rather than
        // throwing.
        getParcelable<Parcelable>(key) as? T
    }

/**
 * V must be a FindNumberView, so viewState offers both list updates and the find-number navigation
 * used here.
 */
abstract class PaymentPresenter<V : FindNumberView>(
    private val resources: Resources,
    private val model: PaymentModel,
    private val getCTAUseCase: CtaUseCase,
    private val analyticsManager: AnalyticsManager,
    private val bonusesSyncModel: BonusesSyncModel,
    private val widgetSyncModel: WidgetSyncModel,
    coroutineDispatcherProvider: CoroutineDispatcherProvider
) : BaseCoroutineWithRxPresenter<V>(coroutineDispatcherProvider) {
    /**
     * Optional argument; whether it is present decides which branch showNumberInfo takes.
     */
    private var numberInfo: UinInfoNumberData? = null

    /**
     * Assigned only in onFirstViewAttach, and stays null when the bundle has no payment type.
     */
    protected var paymentType: PaymentType? = null
        private set

    /**
     * Must be set through setArguments before onFirstViewAttach, or reading it throws
     * UninitializedPropertyAccessException.
     */
    protected lateinit var bundle: Bundle

    /**
     * Required argument; onFirstViewAttach throws IllegalArgumentException when it is absent.
     */
    protected lateinit var paymentData: PaymentData

    protected lateinit var transactionId: String

    /**
     * Formats the current date for the summary card as a day, a full month name in the Russian
     * locale and a four-digit year.
     */
    private val dateFormat: SimpleDateFormat = SimpleDateFormat("dd MMMM yyyy \u0433.", Locale("RU"))

    /**
     * The list sent to updateList: banners sit at the top, and summaryItems are appended only
     * while the toggle is expanded.
     */
    private val displayItems = mutableListOf<Any>()

    /**
     * Built by addSummarySections and kept apart from displayItems so that the toggle can insert
     * or remove it as a block.
     */
    private val summaryItems = mutableListOf<Any>()

    /**
     * Replaced with a new list on success, so placeholders added in onStart do not survive a
     * successful load.
     */
    private var callToActions = mutableListOf<Any>()

    protected open fun trackScreen() {
        analyticsManager.trackPaymentScreen(getScreenName(), paymentData, transactionId)
    }

    abstract fun showItems(items: List<Any>)

    /**
     * Counts and sums discounted and undiscounted entries separately; for example, a discounted
     * 500 plus undiscounted 300 and 200 gives counts 1 and 2 and amounts 500 and 500. For tax
     * payments the undiscounted amount comes from calculateTotal as totalAmount minus
     * discountAmount, whatever the entries hold.
     */
    protected fun buildTotals(items: List<PaymentDataWrapper>): PaymentPresenter.ItemsSummary {
        val entries = items
            .map { item -> item.data }

        val discountedEntries = entries
            .filter { entry -> entry.isDiscounted }
        val notDiscountedEntries = entries
            .filter { entry -> !entry.isDiscounted }

        val discountedCount = discountedEntries.size
        val notDiscountedCount = notDiscountedEntries.size

        val discountedAmount = discountedEntries.sumOf { entry -> entry.amount }
        val notDiscountedAmount = calculateTotal(notDiscountedEntries)

        return ItemsSummary(discountedCount, notDiscountedCount, discountedAmount, notDiscountedAmount)
    }

    open fun showNumberInfo() {
        if (numberInfo != null) {
            viewState.showFindNumberScreen(numberInfo!!, paymentData.debtType)
        } else {
            viewState.returnToList(paymentData.debtType)
        }
    }

    /**
     * Requests the paid items for every id group. On success it renders the summary, hands the
     * items to showItems and then calls onLoadFinished, in that order. The CTA subscription starts
     * at once and does not wait for this load.
     */
    protected open fun loadData() {
        val single = model.getPaidItems(
            paymentData.debtType,
            paymentData.fineIds,
            paymentData.uinIds,
            paymentData.taxIds
        ).flatMap { mapDataIfNeeded(it) }
        subscribeSingle(single, object : BaseObserver<ListData>({ viewState }) {
            override fun onSuccess(result: ListData) {
                renderSummary(result.successObjects)
                showItems(result.successObjects)
                onLoadFinished()
            }
        })

        subscribeInteractions()
    }

    /**
     * When tax ids exist, it fetches the description for the first tax id only and pairs it with
     * the items; otherwise it wraps the items alone in ListData.
     */
    private fun mapDataIfNeeded(
        successObjects: List<Any>,
    ) = if (paymentData.taxIds.isNotEmpty())
        model.getTaxPaymentDescription(paymentData.taxIds.first())
            .map {
                ListData(successObjects, it)
            }
            .onErrorReturn { ListData(successObjects) }
    else
        Single.just(ListData(successObjects))

    open fun refreshWidgets() {
        widgetSyncModel.sync()
    }

    open fun setArguments(arguments: Bundle) {
        bundle = arguments
    }

    /**
     * The arguments are read first because loadData, trackPayment and trackScreen all use
     * paymentData and transactionId. A missing payment data entry or transaction ID throws
     * IllegalArgumentException; number info and payment type may be absent.
     */
    override fun onFirstViewAttach() {
        paymentData = bundle.getParcelableCompat("extra_payment_data") ?: throw IllegalArgumentException()
        transactionId = bundle.getString("extra_payment_transaction_id") ?: throw IllegalArgumentException()
        numberInfo = bundle.getParcelableCompat("extra_payment_number_info")
        paymentType = bundle.getParcelableCompat("extra_payment_type")

        bonusesSyncModel.sync()
        loadData()

        val appBarTitle = getTitleResId()
        viewState.setBackButtonName(appBarTitle)
        trackPayment()
        trackScreen()
    }

    /**
     * Only ToggleItem clicks are handled here; any other item type does nothing unless a subclass
     * overrides this.
     */
    open fun onItemClick(item: Any, params: Bundle) {
        when (item) {
            is ToggleItem -> toggleItem(item)
        }
    }

    open fun onLoadFinished() {}

    /**
     * Inserts at index 0 so the banners appear above everything already listed, then pushes the
     * whole list to the view.
     */
    fun addBanners(banners: List<Any>) {
        displayItems.addAll(index = 0, elements = banners)
        viewState.updateList(displayItems)
    }

    /**
     * Routes the link before logging the click; items that are not LinkItem are ignored.
     */
    open fun onLinkClick(item: Any, params: Bundle) {
        if (item is LinkItem) {
            routeLink(item.link)
            trackLinkClick(item.title)
        }
    }

    /**
     * Shows three CtaItem placeholders when loading starts, ignores errors, and on success maps
     * each CallToAction to a list item, logs the shown links and re-renders.
     */
    private fun subscribeInteractions() {
        interact(getCTAUseCase) {
            onStart(false) {
                repeat(3) { callToActions.add(CtaItem()) }
                viewState.showCta(callToActions)
            }
            onError(false) { ignoreError(it) }
            onSuccess(false) { ctas: List<CallToAction> ->
                callToActions = ctas.map { it.toListItem() }.toMutableList<Any>()
                trackCallToActions()
                viewState.showCta(callToActions)
            }
        }
    }

    /**
     * Only TAX uses the taxes title; every other debt type falls back to the fines title.
     */
    private fun getTitleResId() = when {
        paymentData.debtType == DebtType.TAX -> R.string.payment_details_title_taxes
        else -> R.string.payment_details_title_fines
    }

    /**
     * The paid amount is the total minus the discount, so a total of 10000 with a discount of 2500
     * shows 7500. The rows appear in this order: operation number, payment type (tinted), today's
     * date, amount paid, discount, total and payee.
     */
    private fun buildSummaryItems(): MutableList<Any> {
        val paymentAmount = paymentData.totalAmount - paymentData.discountAmount

        return mutableListOf(
            CardItem(
                resources.getString(R.string.payment_details_operation_number),
                transactionId
            ),
            CardItem(
                resources.getString(R.string.payment_details_payment_type),
                getPaymentDescription(),
                R.color.background_active_inverse
            ),
            CardItem(
                resources.getString(R.string.payment_details_date),
                dateFormat.format(System.currentTimeMillis())
            ),
            CardItem(
                resources.getString(R.string.payment_details_payment_amount),
                formatAmount(paymentAmount, resources)
            ),
            CardItem(
                resources.getString(R.string.payment_details_discount_amount),
                formatAmount(paymentData.discountAmount, resources)
            ),
            CardItem(
                resources.getString(R.string.payment_details_total_amount),
                formatAmount(paymentData.totalAmount, resources)
            ),
            CardItem(
                resources.getString(R.string.payment_details_recipient_name),
                resources.getString(R.string.gis_gmp_payee)
            )
        )
    }

    /**
     * Removes the summary rows from the displayed list, undoing expandItems.
     */
    private fun ToggleItem.collapseItems() {
        isChecked = false
        displayItems.removeAll(summaryItems)
        viewState.updateList(displayItems)
    }

    /**
     * Appends the summary rows after the existing items, such as the banners.
     */
    private fun ToggleItem.expandItems() {
        isChecked = true
        displayItems.addAll(summaryItems)
        viewState.updateList(displayItems)
    }

    /**
     * The deeplink check runs first, so a link matching both opens in-app; a link matching neither
     * is dropped silently.
     */
    private fun routeLink(uri: String) {
        when {
            uri.isDeeplink() -> viewState.openDeeplink(uri)
            uri.startsWithHttp() -> viewState.openWebUrl(uri)
        }
    }

    /**
     * Acts on the current isChecked state: a checked toggle collapses both the rows and the bottom
     * sheet, and an unchecked one expands both.
     */
    private fun toggleItem(item: ToggleItem) {
        if (item.isChecked) {
            item.collapseItems()
            viewState.collapseBottomSheet()
        } else {
            item.expandItems()
            viewState.expandBottomSheet()
        }
    }

    /**
     * Adds banners and a banner-height divider to the display list and builds summaryItems. The
     * summary rows stay hidden until the toggle expands them.
     */
    private fun renderSummary(successObjects: List<Any>) {
        viewState.showAmount(formatAmount(paymentData.totalAmount, resources))
        viewState.showTransactionId(transactionId)

        displayItems.addAll(flattenList(
            getBanners(),
            DividerItem(R.dimen.divider_banner_height)
        ))
        addSummarySections(successObjects)
        viewState.updateList(displayItems)
    }

    private fun trackLinkClick(title: String) {
        analyticsManager.logEvent(R.string.event_payment_link_clicked, buildParams(title))
    }

    /**
     * Converts totalAmount from hundredths to units with two decimals, so 12345 becomes 123.45.
     * The item count adds fine, UIN and tax ids together. Counters record one purchase, one
     * payment of the given type and the amount both overall and per type.
     */
    private fun trackPayment() {
        val amount = BigDecimal(paymentData.totalAmount)
            .divide(BigDecimal(100))
            .setScale(2, RoundingMode.HALF_UP)
        val count = paymentData.fineIds.size +
            paymentData.uinIds.size +
            paymentData.taxIds.size
        val category = if (paymentData.debtType == DebtType.TAX) {
            AnalyticsManager.Category.TAXES
        } else {
            AnalyticsManager.Category.FINES
        }
        analyticsManager.trackPurchase(amount, count, category)

        val isTax = paymentData.debtType == DebtType.TAX
        Counters.apply {
            increment("purchasecounter", 1.0)
            increment(
                when {
                    isTax -> "taxespaidcounter"
                    else -> "finespaidcounter"
                },
                1.0
            )
            increment("paymentamountcounter", amount.toDouble())
            increment(
                when {
                    isTax -> "taxespaidamount"
                    else -> "finespaidamount"
                },
                amount.toDouble()
            )
        }
    }

    /**
     * Only LinkItem entries produce a shown event; other call-to-action items are skipped.
     */
    private fun trackCallToActions() {
        callToActions.forEach { cta ->
            if (cta is LinkItem) {
                analyticsManager.logEvent(R.string.event_payment_link_show, buildParams(cta.title))
            }
        }
    }

    /**
     * Adds the link title under the name parameter to the payment parameters from
     * analyticsManager.
     */
    private fun buildParams(title: String) = analyticsManager.getPaymentParams(paymentData).apply {
        put(resources.getString(R.string.param_name), title)
    }

    abstract fun getScreenName(): Int

    abstract fun getBanners(): List<Any>

    abstract fun getPaymentDescription(): String

    private fun calculateTotal(entries: List<PaymentEntry>) = when {
        paymentData.debtType == DebtType.TAX -> paymentData.totalAmount - paymentData.discountAmount
        else -> entries.sumOf { entry -> entry.amount }
    }

    /**
     * FINE selects the fine strings and every other type the tax strings; the plural is used only
     * above one, so a count of zero is singular.
     */
    private fun getCountHeaderResId(count: Int) = when (paymentData.debtType) {
        DebtType.FINE -> if (count > 1) R.string.payment_details_fines else R.string.payment_details_fine
        else -> if (count > 1) R.string.payment_details_taxes else R.string.payment_details_tax
    }

    private fun MutableList<Any>.addCountHeader(count: Int) {
        ListHeaderItem(
            resources.getString(getCountHeaderResId(count))
        ).let(::add)
    }

    private fun MutableList<Any>.addFooterTitle() {
        ListHeaderItem(
            resources.getString(R.string.payment_details_info)
        ).let(::add)
    }

    /**
     * Appends in this order: a count header, the items with dividers, an info header and the
     * summary cards with dividers. Each call adds to the existing contents rather than clearing
     * them first.
     */
    private fun addSummarySections(successObjects: List<Any>) {
        summaryItems.run {
            addCountHeader(successObjects.size)
            addAll(
                flattenList(
                    successObjects,
                    DividerItem()
                )
            )
            addFooterTitle()
            addAll(
                flattenList(
                    buildSummaryItems(),
                    DividerItem()
                )
            )
        }
    }

    /**
     * Carries the loaded items and, for tax payments, an optional description; it defaults to null
     * when none was fetched.
     */
    private data class ListData(
        val successObjects: List<Any>,
        val taxPaymentDescription: TaxPaymentDescription? = null
    )

    /**
     * The amounts are Long sums of entry amounts, in the same units as PaymentEntry.amount.
     */
    class ItemsSummary(
        val discountedCount: Int,
        val notDiscountedCount: Int,
        val discountedAmount: Long,
        val notDiscountedAmount: Long
    )

    companion object
}
