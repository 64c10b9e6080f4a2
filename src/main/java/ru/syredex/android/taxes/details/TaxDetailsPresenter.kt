/*
 * Drives a tax details screen: it loads one tax record, Google Pay readiness and the screen's
 * widgets at the same time, then builds the header, status block, payment or debt info and one
 * flat list of items for the view. The complete list is kept in `items`, and the collapse flags
 * for additional details, installments and debt rows are applied by applyFilters each time the
 * list is shown, so toggles re-filter the stored list instead of rebuilding it. Clicks and
 * fragment results from the view go to handlers that open dialogs, payment flows and links, or
 * reload the data. `arguments` must be set before onFirstViewAttach, and `taxInfo` is assigned
 * only in loadTaxData, so handlers that read it depend on a load having finished.
 */
package ru.syredex.android.taxes.details

import analytics.AnalyticsManager
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import api.BackendApi
import api.InternalServerException
import banners.BannerContainer
import app.banner.BannerBlockVO
import app.banner.FineItem
import coroutine.CoroutineDispatcherProvider
import coroutine.presenterScope
import app.ui.DateFormatter
import app.ui.GooglePaymentUtils
import extensions.flattenList
import extensions.handleNotificationIntent
import app.ui.ignoreError
import extensions.isAppLink
import app.ui.logMessage
import extensions.paymentMethodType
import extensions.toBigDecimalRubles
import extensions.toFormattedSumString
import extensions.toUnavailableMessage
import app.ui.trackSource
import com.google.android.gms.wallet.PaymentsClient as GooglePaymentsClient
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.rx3.await
import adapter.ContactFormItem
import decorations.PushItemsItem
import listitems.SpacerItem
import features.FeatureManager
import managers.PreferencesManager
import managers.TaxFeedbackManager
import managers.WidgetsByScreenManager
import app.navigation.ScreenNavigator
import util.result.Result2 as Result
import app.payment3.PartialPayDialogFragment
import ru.syredex.android.R
import ru.syredex.android.common.database.Database
import ru.syredex.android.common.entities.Error
import ru.syredex.android.common.entities.Tax
import ru.syredex.android.common.mvp.moxy.coroutine.BaseCoroutinePresenter
import ru.syredex.android.common.notification.NotificationHelper
import ru.syredex.android.common.notification.NotificationModel
import ru.syredex.android.payment.PaymentTypesModel
import ru.syredex.android.payment.entities.PaymentType
import ru.syredex.android.taxes.details.movetopaid.MoveToPaidTaxPresenter
import ru.syredex.android.taxes.entities.TaxDetail
import ru.syredex.android.taxes.entities.TaxPayInfo
import ru.syredex.android.taxes.entities.TaxPaymentFlow
import app.format.StringProvider
import sync.TaxSyncModel
import taxitems.DividerItem
import taxitems.EmptyItem
import app.taxes.items.FilterToggleVO as FilterToggleItem
import app.taxes.items.ImageTextVO
import app.taxes.items.ItemListVO as ItemGroup
import app.taxes.items.MoveToPaidVO as MoveToPaidItem
import taxitems.PartialPaymentHistoryItem
import taxitems.PartialPaymentInfoItem
import taxitems.PaymentInstallmentItem
import taxitems.TaxDetailItem
import taxitems.TaxSectionHeaderItem
import taxitems.TaxShortItem
import taxitems.TaxStatusItem
import app.taxes.items.UrlVO as TaxUinItem
import taxitems.YearHeaderItem
import taxutils.TaxUtils
import taxutils.logTaxHelpClick
import taxutils.openTaxHelp
import usecase.TaxUseCase
import widgets.EmailItem
import viewobject.ItemsContainer
import widgets.WidgetItem
import java.util.Calendar

/**
 * StringProvider is implemented by delegating to stringProvider, so `this` can be passed wherever
 * a provider is expected, as toFormattedSumString does when building installment rows.
 */
class TaxDetailsPresenter(
    coroutineDispatcherProvider: CoroutineDispatcherProvider,
    private val database: Database,
    private val analyticsManager: AnalyticsManager,
    private val apiService: BackendApi,
    private val paymentTypesModel: PaymentTypesModel,
    private val googlePaymentsClient: GooglePaymentsClient,
    private val featureManager: FeatureManager,
    private val googlePaymentUtils: GooglePaymentUtils,
    private val taxSyncModel: TaxSyncModel,
    private val preferencesManager: PreferencesManager,
    private val getTaxUseCase: TaxUseCase,
    private val taxFeedbackManager: TaxFeedbackManager,
    private val widgetsByScreenManager: WidgetsByScreenManager,
    private val notificationModel: NotificationModel,
    private val notificationHelper: NotificationHelper,
    private val navigator: ScreenNavigator,
    private val stringProvider: StringProvider
) : BaseCoroutinePresenter<TaxDetailsView>(coroutineDispatcherProvider), StringProvider by stringProvider {

	/**
	 * Holds the three results that loadTaxData awaits together, so they are unpacked only after
	 * all of them have arrived.
	 */
	private data class TaxData(val taxInfo: TaxUseCase.TaxInfo, val isGooglePayReady: Boolean, val widgets: List<Any>)

    companion object {}

    /**
     * Must be assigned before the view attaches; the tax id, the openPartialPayment flag and the
     * notification bundle are all read from here.
     */
    lateinit var arguments: TaxDetailsArgs
    /**
     * Starts true when the screen was opened to show partial payment; finishLoading clears it
     * after the first load, so the partial payment screen is shown at most once.
     */
    var loading: Boolean = false
    private lateinit var taxInfo: TaxUseCase.TaxInfo
    /**
     * Lets logStatusEvent run after the first completed load only; reloads through reloadTax do
     * not log the show-tax event again.
     */
    private var showPaymentButton = true

    /**
     * Complete, unfiltered list from buildItems; applyFilters derives the visible list from it and
     * never changes it, and reading it before the first load finishes throws.
     */
    private lateinit var items: List<Any>
    private lateinit var statuses: List<Any>

    /**
     * Rewritten by buildDetailItems on every build; stays empty for united taxes because
     * buildDetailItems is not called for them.
     */
    private var additionalDetails: List<Any> = emptyList()
    private var additionalExpanded: Boolean = false
    private var expanded: Boolean = false

    private var googlePayReady: Boolean = false
    /**
     * Job that fetches payment types for the current payment flow; startPaymentFlow cancels the
     * previous one first, so only the latest result reaches the view.
     */
    var pendingJob: Job? = null
    /**
     * Stays CARD until onPaymentTypeSelected changes it; both pay dialogs receive this value.
     */
    private var selectedPaymentType: PaymentType = PaymentType.CARD
    var finishOnClose = false

    /**
     * Installments start hidden and their header shows the down chevron until the user taps it.
     */
    private var installmentsCollapsed = true

    /**
     * Same as installmentsCollapsed, but for the unpaid debt rows of a united tax.
     */
    private var debtItemsCollapsed = true

    /**
     * Lazy, so the feature manager is asked only once per presenter, on the first isFeatureEnabled
     * call.
     */
    private val featureEnabledLazy = lazy { featureManager.isEnabled(166) }

    private fun isFeatureEnabled() = featureEnabledLazy.value

    /**
     * The load is launched and runs on its own, while notification handling and source tracking
     * happen at once, before any tax data exists.
     */
    override fun onFirstViewAttach() {
        loading = arguments.openPartialPayment
        presenterScope.launch {
            loadTaxData(arguments.taxId)
        }

        val b = arguments.bundle
        b.handleNotificationIntent(notificationModel, notificationHelper)
        b.trackSource(analyticsManager)
    }

    /**
     * Only InternalServerException keeps the server message, with code 0 and an empty string when
     * the message is null; any other throwable becomes the generic unknown error.
     */
    private fun showError(throwable: Throwable) {
        val error = throwable.let { t ->
            return@let if (t is InternalServerException) {
                Error(0, t.error.message ?: "")
            } else {
                Error.unknown()
            }
        }
        viewState.showError(error)
    }

    private fun setSbpTooltipShown() = preferencesManager.putBoolean("pref_sbp_tooltip_tax_shown", true)

    /**
     * Reads the same key that setSbpTooltipShown writes, so once the sheet has been shown this
     * stays false.
     */
    private fun shouldShowSbpTooltip() = preferencesManager.getBoolean("pref_sbp_tooltip_tax_shown").not()

    private fun supportsSbp(paymentTypes: PaymentTypesModel.PaymentTypes) = paymentTypes.types.contains(PaymentType.SBP)

    /**
     * Both the feature flag and TaxUtils' payment check must pass; the result decides the payment
     * header items and the abtest analytics parameter.
     */
    private fun isPaymentSectionShown(): Boolean {
        return isFeatureEnabled() && TaxUtils.isPaymentEnabled(taxInfo)
    }

    /**
     * Amount goes through toBigDecimalRubles and is sent as a Double; the FSSP category is added
     * only for FSSP taxes, and the status only when TaxUtils returns one.
     */
    private fun logStatusEvent() {
        val params = mutableMapOf<String, Any>()
        params[getString(R.string.analytics_param_amount)] = TaxUtils.getAmount(taxInfo).toBigDecimalRubles().toDouble()
        if (TaxUtils.isFssp(taxInfo)) {
            params["category"] = AnalyticsManager.Category.FSSP.value
        }
        if (isPaymentSectionShown()) {
            params["abtest"] = getString(R.string.analytics_ab_test_payment_in_app)
        }
        TaxUtils.getStatus(taxInfo)?.value?.let { params["status"] = it }
        analyticsManager.logEvent(R.string.analytics_event_show_tax, params)
    }

    private fun showPayDialog(taxId: Long, fssp: Boolean) {
        // The partial dialog needs both a PARTIAL payment flow and TaxUtils.hasPartialPayment; it
        // is handed the full amount as the starting partial sum, otherwise the regular pay dialog
        // opens.
        if (taxInfo.tax?.paymentFlow?.name == TaxPaymentFlow.Name.PARTIAL && TaxUtils.hasPartialPayment(taxInfo)) {
            viewState.showPartialPayDialog(
                selectedPaymentType,
                taxId,
                fssp,
                TaxUtils.getAmount(taxInfo),
                getString(R.string.analytics_param_tax_details)
            )
        } else {
            viewState.showPayDialog(selectedPaymentType, taxId, fssp, getString(R.string.analytics_param_tax_details))
        }
    }

    private fun showPaymentSheet() {
        viewState.showPaymentSheet()
    }

    fun toggleExpandedDetails() {
        expanded = !expanded
        viewState.setExpanded(expanded)
    }

    /**
     * The three async calls run at the same time inside coroutineScope, which returns only when
     * all are done; an exception in any of them cancels the others and is thrown from here, so
     * nothing below runs. The loading state is shown while they are running.
     */
    private suspend fun loadTaxData(id: Long) {
        val job = coroutineScope {
            val taxFlow = async { loadTax(id) }
            val googlePayReadyFlow = async { googlePaymentUtils.isReadyToPay(googlePaymentsClient) }
            val widgetsFlow = async { widgetsByScreenManager.getTaxDetailsWidgets() }

            viewState.showLoadingState()
            TaxData(taxFlow.await(), googlePayReadyFlow.await(), widgetsFlow.await())
        }

        // taxInfo and googlePayReady must be set before the helpers below, which read them;
        // updateToolbarTitle can start the payment flow with googlePayReady.
        taxInfo = job.taxInfo
        googlePayReady = job.isGooglePayReady
        showUinHintIfNeeded()
        updateToolbarTitle()
        // buildItems fills additionalDetails as a side effect, and applyFilters then shows the
        // filtered result.
        items = buildItems(job.widgets)
        applyFilters(items)
        statuses = buildTaxItems(taxInfo.tax)
        viewState.showStatuses(statuses)
        // Non-united taxes show the payment description, if present; united taxes show the debt
        // summary instead.
        if (!isUnitedTax()) {
            taxInfo.tax?.paymentDescription?.let { desc ->
                viewState.showPaymentDescription(desc.title, desc.text, desc.buttonText, desc.url)
            }
        } else {
            // A positive amount counts as debt, while zero or negative uses the overpayment title
            // and the tax colour; e.g. 150000 gives amount_with_debt, and the value shown is
            // formatAmount(-150000).
            val amountTitle = if (TaxUtils.getAmount(taxInfo) > 0) {
                getString(R.string.amount_with_debt)
            } else {
                getString(R.string.amount_with_overpayment)
            }
            val amountColor = if (TaxUtils.getAmount(taxInfo) > 0) {
                R.color.amount_value_order
            } else {
                R.color.amount_value_tax
            }
            // The name is used when not blank, then the document number, then an empty string.
            val taxName = TaxUtils.getTaxName(taxInfo).ifBlank {
                TaxUtils.getDocument(taxInfo)?.number ?: ""
            }
            val code = job.taxInfo.united?.code ?: getString(R.string.united_debt_code_generic)
            viewState.showDebtInfo(amountTitle, amountColor, taxName, R.color.text_secondary, code, formatAmount(-TaxUtils.getAmount(taxInfo)))
        }
        // SBP is enabled only for united taxes.
        viewState.setSbpEnabled(isUnitedTax())
        if (showPaymentButton) {
            showPaymentButton = false
            logStatusEvent()
        }
        finishLoading()
    }

    private suspend fun loadTax(id: Long) = getTaxUseCase.execute(TaxUseCase.Params(id))

    private fun showUinHintIfNeeded() {
        if (Tax.Status.NOT_PAID == TaxUtils.getStatus(taxInfo) &&
            TaxUtils.getFoundByType(taxInfo) == Tax.FoundByType.BY_UIN
        ) {
            viewState.showUinHint()
        }
    }

    /**
     * The title falls back from the tax name to the document number to an empty string; the icon
     * is 0 when there is no tax.
     */
    private fun updateToolbarTitle() {
        val title = taxInfo.tax?.name?.takeIf { it.isNotBlank() } ?: taxInfo.tax?.document?.number ?: ""
        val subtitle = if (isUnitedTax()) {
            taxInfo.united?.code ?: ""
        } else {
            TaxUtils.getSubtitle(taxInfo)
        }
        val icon = taxInfo.tax?.let { getTaxIcon(it) } ?: 0
        viewState.showHeader(title, subtitle, icon, TaxUtils.getAmount(taxInfo))
        viewState.showHeaderInfo(TaxUtils.getHeaderInfo(taxInfo))
        // When TaxUtils says the payment should start, the payment flow starts on its own as soon
        // as the header is shown.
        if (TaxUtils.shouldStartPayment(taxInfo)) {
            startPaymentFlow(TaxUtils.getAmount(taxInfo), googlePayReady)
        }
    }

    /**
     * Acts only while `loading` is true, which onFirstViewAttach sets from arguments; a missing
     * paid amount is sent as 0.
     */
    private fun finishLoading() {
        if (loading) {
            loading = false
            viewState.showPartialPayment(TaxUtils.getAmount(taxInfo), TaxUtils.getPaidAmount(taxInfo) ?: 0L)
        }
    }

    /**
     * Reads every stored tax and returns true if any non-court, NOT_PAID tax of the same type has
     * no due date or is due in less than 864,000,000 ms (10 × 86,400,000); e.g. due in 3 days is
     * 259,200,000 ms and counts, and a past due date gives a negative difference and counts too.
     */
    private suspend fun checkUnpaidDue(): Boolean {
        val taxList = TaxUtils.filterTaxes(database.taxDao().getAll())
        return taxList.any { tax ->
            tax.type == TaxUtils.getType(taxInfo) && !tax.isCourt && tax.status == Tax.Status.NOT_PAID &&
                (TextUtils.isEmpty(tax.dueDate) || DateFormatter.parseMillis(tax.dueDate) - System.currentTimeMillis() < 864_000_000L) //10 days
        }
    }

    /**
     * The request result is handled in a coroutine; a failure is passed to ignoreError and then
     * shown, and a success triggers a sync followed by showEmailRegistered.
     */
    fun checkTaxStatus() {
        presenterScope.launch {
            viewState.showProgress()
            when (val result = apiService.forceDeleteTax(arguments.taxId.toString())) {
                is Result.Failure -> {
                    val throwable = result.failure
                    throwable.ignoreError()
                    showError(throwable)
                }
                is Result.Success -> {
                    taxSyncModel.sync()
                    viewState.showEmailRegistered()
                }
            }
        }
        // Logged at once, before the request above has finished.
        if (Tax.FoundByType.BY_UIN == TaxUtils.getFoundByType(taxInfo)) {
            analyticsManager.logEvent(R.string.analytics_event_register_phone)
        }
    }

    /**
     * The court check comes first, so a court tax of any type gets the court icon, as do types not
     * listed.
     */
    private fun getTaxIcon(tax: Tax): Int = when {
        tax.isCourt -> R.drawable.ic_court_document_24
        tax.type == Tax.Type.PROPERTY -> R.drawable.ic_tax_property
        tax.type == Tax.Type.LAND -> R.drawable.ic_tax_land
        tax.type == Tax.Type.TRANSPORT -> R.drawable.ic_tax_transport
        tax.type == Tax.Type.IP_FSSP -> R.drawable.item_court_document_entrepreneur
        else -> R.drawable.ic_court_document_24
    }

    private fun isUnitedTax(): Boolean = TaxUtils.isUnited(taxInfo)

    /**
     * The inner launch is a child of the outer one; the payment types are awaited from the Rx
     * source and then passed to showPaymentResult.
     */
    private fun startPaymentFlow(amount: Long, googlePayReady: Boolean) {
        presenterScope.launch {
            pendingJob?.cancel()
            pendingJob = launch {
                showPaymentResult(amount, paymentTypesModel.getPaymentTypes().await(), googlePayReady)
            }
        }
    }

    /**
     * Order is payment header, then for united taxes installments (or an EmptyItem placeholder
     * when there are none) and debt rows, or for other taxes UIN widgets and details, then banners
     * and finally the footer.
     */
    private fun buildItems(widgets: List<Any>): List<Any> {
        val items = mutableListOf<Any>()
        items.addAll(buildHeaderItems())

        val sectionItems = if (isUnitedTax()) {
            val installments = buildPaymentInstallments()
            if (installments.isEmpty()) {
                items.add(EmptyItem())
            } else {
                items.addAll(installments)
            }
            buildUnitedItemsList()
        } else {
            buildWidgetItems(taxInfo.tax)
        }
        items.addAll(sectionItems)

        if (!isUnitedTax()) {
            items.addAll(buildDetailItems(taxInfo.tax))
        }

        items.addAll(buildBannerItems(widgets))

        items.addAll(buildFooterItems())

        return items
    }

    /**
     * Returns nothing when the payment section is hidden; the history item is used only for
     * non-united taxes that have pay infos.
     */
    private fun buildHeaderItems() = buildList<Any> {
        if (isPaymentSectionShown()) {
            add(PushItemsItem(R.dimen.space_8))
            add(
                if (TaxUtils.getPayInfos(taxInfo).isNotEmpty() && !isUnitedTax()) {
                    PartialPaymentHistoryItem(
                        paid = TaxUtils.getPaidCount(taxInfo),
                        taxPaid = TaxUtils.getPaidSum(taxInfo),
                        taxRemaining = TaxUtils.getRemainingSum(taxInfo)
                    )
                } else {
                    PartialPaymentInfoItem()
                }
            )
            add(PushItemsItem(R.dimen.space_16))
        }
    }

    /**
     * Returns nothing without a tax or with a blank UIN; the UIN row is wrapped in an ItemGroup
     * between two ContactFormItem entries, and a click on the group is handled by onItemClick.
     */
    private fun buildWidgetItems(tax: Tax?): List<Any> {
        if (tax == null || tax.uin.isBlank()) return emptyList()
        return listOf(
            PushItemsItem(R.dimen.space_8),
            ImageTextVO(R.drawable.ic_info, getString(R.string.pay_uin_info)),
            PushItemsItem(R.dimen.space_16),
            ItemGroup(
                listOf(
                    ContactFormItem(2131166536),
                    TaxUinItem(tax.uin),
                    ContactFormItem(2131166536)
                )
            ),
            PushItemsItem(R.dimen.space_16)
        )
    }

    /**
     * A section header of type 2 followed by one TaxShortItem per debt; applyFilters hides the
     * TaxShortItem rows while debtItemsCollapsed is true.
     */
    private fun buildUnitedItemsList(): List<Any> {
        val itemsUnited = taxInfo.united?.debts ?: emptyList()
        if (itemsUnited.isEmpty()) return emptyList()
        val list = mutableListOf<Any>(
            TaxSectionHeaderItem(2, getString(R.string.unpaid_debt_items_title), getIconRes(debtItemsCollapsed))
        )
        itemsUnited.forEach {
            list.add(TaxShortItem(it.title, it.info))
        }
        return list
    }

    /**
     * Main details are always listed; the toggle and the additional rows are added only when
     * additional details exist, and applyFilters hides those rows until the toggle is checked.
     */
    private fun buildDetailItems(tax: Tax?): List<Any> {
        if (tax == null) return emptyList()
        val mainDetails = tax.details.filter { it.type == TaxDetail.Type.MAIN }.map {
            TaxDetailItem(it.title, it.value, it.info, it.type)
        }
        additionalDetails = tax.details.filter { it.type == TaxDetail.Type.ADDITIONAL }.map {
            TaxDetailItem(it.title, it.value, it.info, it.type)
        }
        val list = mutableListOf<Any>()
        list += PushItemsItem(R.dimen.space_8)
        list.addAll(mainDetails)
        list += PushItemsItem(R.dimen.space_16)
        if (additionalDetails.isNotEmpty()) {
            list += FilterToggleItem(additionalExpanded)
            list.addAll(additionalDetails)
        }
        list += PushItemsItem(R.dimen.space_8)
        return list
    }

    /**
     * Only the content of BannerContainer widgets is used; the feedback banner is dropped once
     * feedback has been sent, and the remaining banners are joined by flattenList with a default
     * PushItemsItem.
     */
    private fun buildBannerItems(widgets: List<Any>): List<Any> {
        if (widgets.isEmpty()) return emptyList()
        val items = mutableListOf<Any>()
        val banners = widgets.filterIsInstance<BannerContainer>().map { it.content }

        // The feedback banner is hidden once feedback has been sent
        val filteredBanners = banners.filterNot {
            it is FineItem && isFeedbackBanner(it.url) && taxFeedbackManager.isFeedbackSent()
        }

        if (filteredBanners.isNotEmpty()) {
            items += PushItemsItem(R.dimen.space_8)
            items.addAll(filteredBanners.flattenList(PushItemsItem()))
            items += PushItemsItem(R.dimen.space_8)
        }

        // Runs even when no banners are left, in which case showWarnings logs nothing.
        showWarnings(filteredBanners)

        return items
    }

    private fun getIconRes(expanded: Boolean) = when (expanded) {
        true -> R.drawable.ic_chevron_up_14
        else -> R.drawable.ic_chevron_down_14
    }

    /**
     * Only NOT_PAID taxes get the move-to-paid footer; united taxes pass the move_delete label,
     * others pass null.
     */
    private fun buildFooterItems(): List<Any> {
        return when (TaxUtils.getStatus(taxInfo)) {
            Tax.Status.NOT_PAID -> listOf(
                MoveToPaidItem(if (isUnitedTax()) R.string.move_delete else null),
                PushItemsItem(R.dimen.space_8)
            )
            else -> emptyList()
        }
    }

    /**
     * Works on a filtered copy and leaves `items` unchanged. A collapsed installments section also
     * hides every SpacerItem, which in this list come only from buildPaymentInstallments.
     */
    private fun applyFilters(items: List<Any>) {
        var result = items

        if (!additionalExpanded) {
            result = result.filterNot { it is TaxDetailItem && it.type == TaxDetail.Type.ADDITIONAL }
        }
        if (installmentsCollapsed) {
            result = result.filterNot {
                it is PaymentInstallmentItem || it is YearHeaderItem || it is SpacerItem
            }
        }

		if (debtItemsCollapsed) {
            result = result.filterNot { it is TaxShortItem }
        }

        // Section type 2 is the unpaid debt list, any other is the installments list
        viewState.showItems(result.map {
            if (it is TaxSectionHeaderItem) {
                it.copy(
                    icon = getIconRes(debtItemsCollapsed.takeIf { _ -> it.type == 2 } ?: installmentsCollapsed)
                )
            } else it
        })
    }

    private fun isFeedbackItem(item: Any?) = item is FineItem && isFeedbackBanner(item.url)

    /**
     * A null url is parsed as an empty string, which has no last path segment, so the result is
     * false.
     */
    private fun isFeedbackBanner(url: String?): Boolean {
        val uri = Uri.parse(url.orEmpty())
        return uri.lastPathSegment == "tax_banner_to_feedback_form"
    }

    /**
     * Status rows are placed between two ContactFormItem entries; no tax gives an empty list.
     */
    private fun buildTaxItems(tax: Tax?) = if (tax == null) {
        emptyList()
    } else buildList<Any> {
        add(ContactFormItem())
        addAll(buildStatusItems(tax))
        add(ContactFormItem())
    }

    /**
     * The title is always built from the PAID label. NOT_PAID, IN_PROGRESS and PAID_PARTIALLY give
     * one item; PAID and CLOSED return three items each, with a divider in the middle.
     */
    private fun buildStatusItems(tax: Tax): List<Any> {
        val status = Tax.Status.PAID
        val title = TaxUtils.getStatusTitle(tax, TaxUtils.getStatusLabel(tax, status)).ifEmpty { getString(R.string.status_unknown) }
        val item = when (tax.status) {
            Tax.Status.NOT_PAID -> TaxStatusItem(
                getString(R.string.watch_status), "", R.drawable.ic_eye, 2131099681, 2131099691,
                tag = Tax.Status.NOT_PAID
            )
            Tax.Status.IN_PROGRESS -> TaxStatusItem(
                getString(R.string.payment_in_progress), "", 2131231113, 2131099681, 2131099681,
                tag = Tax.Status.IN_PROGRESS
            )
            Tax.Status.PAID_PARTIALLY -> TaxStatusItem(
                getString(R.string.partial_paid_tax_status), "", R.drawable.ic_partial_paid, 2131099681, 2131099685,
                tag = Tax.Status.PAID_PARTIALLY
            )
            Tax.Status.PAID ->
                return listOf(
                    TaxStatusItem(title, TaxUtils.getStatusSubtitle(tax, status), colorTitle = R.color.amount_value_tax, tag = status),
                    DividerItem(),
                    TaxStatusItem(getString(R.string.status_legend), "", 2131231113, R.color.text_secondary, R.color.text_secondary, 2131099699)
                )
            Tax.Status.CLOSED -> {
                // The registry row shows a description only for taxes found by INN.
                val description = if (Tax.FoundByType.BY_INN == tax.foundByType) {
                    TaxUtils.getStatusSubtitle(tax, Tax.Status.CLOSED)
                } else {
                    ""
                }
                return listOf(
                    TaxStatusItem(title, TaxUtils.getStatusSubtitle(tax, status), colorTitle = R.color.text_secondary, iconTint = 2131099699),
                    DividerItem(false),
                    TaxStatusItem(getString(R.string.registry), description, colorTitle = R.color.amount_value_tax, tag = Tax.Status.CLOSED)
                )
            }
        }
        return listOf(item)
    }

    /**
     * Opens ItemsContainer entries one level deep, collects the non-null emails of EmailItem
     * entries and logs one event with that list, or nothing if none is found.
     */
    private fun showWarnings(items: List<Any>) {
        items.flatMap { if (it is ItemsContainer) it.items else listOf(it) }
            .filterIsInstance<EmailItem>()
            .mapNotNull { it.email }
            .takeIf { it.isNotEmpty() }
            ?.let {
                analyticsManager.logEvent(2132018109, mapOf(getString(R.string.analytics_param_show_email) to it))
            }
    }

    /**
     * Groups the united pay infos by year in ascending order, so undated entries (year 0) come
     * first. Each year gets a YearHeaderItem, then its installments sorted by amount, each
     * followed by a spacer.
     */
    private fun buildPaymentInstallments(): List<Any> {
        return buildList {
            val paymentInfo = taxInfo.united?.payInfos?.groupByYear()?.toSortedMap(compareBy<Int> { it }) ?: emptyMap()
            if (paymentInfo.isEmpty()) {
                return@buildList
            }

            add(TaxSectionHeaderItem(1, getString(2132019419), getIconRes(installmentsCollapsed)))
            paymentInfo.forEach { i ->
                val description = getString(R.string.year_descriptions, i.key)
                add(YearHeaderItem(description))

                // position is the index within this year's sorted list; the item carries its index within payInfos.
                i.value.sortedWith(compareBy { it.amount }).forEachIndexed { position, installmentItem ->
                    add(
                        PaymentInstallmentItem(
                            position = taxInfo.united?.payInfos?.indexOfFirst { it === installmentItem } ?: position,
                            number = installmentItem.number ?: "",
                            amount = installmentItem.amount?.toFormattedSumString(this@TaxDetailsPresenter) ?: "",
                            date = installmentItem.date?.let { DateFormatter.formatDate(it, "yyyy-MM-dd", "dd.MM.yyyy") } ?: "",
                            status = getString(
                                if (installmentItem.payStatus == TaxPayInfo.PayStatus.PAID && !installmentItem.receiptUrl.isNullOrBlank()) {
                                    R.string.installments_paid
                                } else {
                                    R.string.installments_unpaid
                                }
                            ),
                            iconRes = when (installmentItem.payStatus) {
                                TaxPayInfo.PayStatus.PAID -> R.drawable.ic_circle_green
                                TaxPayInfo.PayStatus.PAID_FORCE, TaxPayInfo.PayStatus.CLOSED -> R.drawable.ic_circle_orange
                                else -> R.drawable.ic_circle_red
                            }
                        ))
                    // The last installment of a year gets space_8 as its first size, the others
                    // get the default padding.
                    add(SpacerItem(if (position == i.value.size - 1) R.dimen.space_8 else R.dimen.space_padding_default, R.dimen.space_8))
                }
            }
        }
    }

    /**
     * IP_FSSP taxes use the FSSP category and all others use TAXES; the amount is sent as its
     * string form.
     */
    private fun buildAnalyticsParams(): Map<String, Any> {
        val category = if (TaxUtils.getType(taxInfo) == Tax.Type.IP_FSSP) AnalyticsManager.Category.FSSP else AnalyticsManager.Category.TAXES
        return mapOf(
            "category" to category.value,
            getString(R.string.analytics_param_source) to getString(R.string.analytics_param_tax_details),
            getString(2132017563) to TaxUtils.getAmount(taxInfo).toString(),
            getString(2132017829) to true
        )
    }

    // Payments without a date fall into year 0
    private fun List<TaxPayInfo>.groupByYear() = groupBy { info ->
        info.date?.let { date ->
            val calendar = Calendar.getInstance()
            // The year comes from a Calendar in the default time zone, so a date near New Year may
            // fall into a neighbouring year.
            calendar.timeInMillis = DateFormatter.parseMillis(date)
            calendar.get(Calendar.YEAR)
        } ?: 0
    }

    /**
     * These overloads route each format variant to a differently named StringProvider method.
     */
    override fun getString(resId: Int): String = stringProvider.getString(resId)

    fun getString(resId: Int, formatArg: Any?): String = stringProvider.getFormattedString(resId, formatArg)

    fun getString(resId: Int, formatArg1: Any?, formatArg2: Any?): String = stringProvider.formatWithTwoArgs(resId, formatArg1, formatArg2)

    fun getString(resId: Int, formatArg1: Any?, formatArg2: Any?, formatArg3: Any?): String =
        stringProvider.formatWithArgs(resId, formatArg1, formatArg2, formatArg3)

    /**
     * Passes the quantity and only the first of formatArgs.
     */
    fun getQuantityString(resId: Int, quantity: Int, vararg formatArgs: Any): String =
        stringProvider.formatWithIndex(resId, quantity, formatArgs.firstOrNull())

    fun formatAmount(amount: Long, freeForUser: Boolean = false): String = stringProvider.toAmount(amount, freeForUser)

    private fun logPaymentTypeSelected(type: PaymentType) {
        analyticsManager.logEvent(R.string.analytics_event_select_payment_type, type.paymentMethodType)
    }

    /**
     * The SBP payment sheet opens on top of the result once, the first time SBP is offered,
     * because the preference is set right after.
     */
    private fun showPaymentResult(amount: Long, paymentTypes: PaymentTypesModel.PaymentTypes, googlePayReady: Boolean) {

        viewState.showPaymentResult(2132019314, amount, paymentTypes, googlePayReady)
        if (supportsSbp(paymentTypes) && shouldShowSbpTooltip()) {
            showPaymentSheet()
            setSbpTooltipShown()
        }
    }

    private fun openPartialPayment() {
        viewState.showPartialPayment(TaxUtils.getAmount(taxInfo), TaxUtils.getPaidAmount(taxInfo) ?: 0L)
    }

    /**
     * Runs the full load again; since showPaymentButton and loading are already false, no
     * analytics event or partial payment screen follows.
     */
    private fun reloadTax() {
        presenterScope.launch {
            loadTaxData(arguments.taxId)
        }
    }

    private fun showPartialPay(amount: Long) {
        viewState.showPartialPayDialog(
            selectedPaymentType,
            TaxUtils.getTaxId(taxInfo),
            TaxUtils.isFssp(taxInfo),
            amount,
            getString(R.string.analytics_param_tax_details)
        )
    }

    /**
     * First removes feedback items from inside each BannerBlockVO, then drops top-level feedback
     * items and any block left empty; e.g. a block holding only the feedback banner disappears
     * entirely.
     */
    fun refreshFeedbackItems() {
        items.forEach { item ->
            if (item is BannerBlockVO) {
                item.items = item.items.filterNot { isFeedbackItem(it) }
            }
        }

        items = items
            .filterNot(::isFeedbackItem)
            .filterNot { item -> item is BannerBlockVO && item.items.isEmpty() }
            .toMutableList()

        applyFilters(items)
    }

    fun onBackPressed() {
        onCloseClick()
    }

    fun onCloseClick() {
        if (finishOnClose) {
            navigator.finishScreen()
        } else {
            navigator.finishScreen()
        }
    }

    /**
     * The type is saved even when unavailable. When other taxes must be checked, the database
     * query runs in a coroutine and may show the other-taxes dialog instead of the pay dialog.
     */
    fun onPaymentTypeSelected(type: PaymentType, available: Boolean) {
        selectedPaymentType = type
        if (available) {
            logPaymentTypeSelected(type)
            if (!TaxUtils.shouldCheckOtherTaxes(taxInfo)) {
                showPayDialog(TaxUtils.getTaxId(taxInfo), TaxUtils.isFssp(taxInfo))
            } else {
                presenterScope.launch {
                    if (checkUnpaidDue()) {
                        viewState.showOtherTaxesDialog()
                        analyticsManager.logEvent(2132018105)
                    } else {
                        showPayDialog(TaxUtils.getTaxId(taxInfo), TaxUtils.isFssp(taxInfo))
                    }
                }
            }
        } else {
            viewState.showPaymentTypeError(type.toUnavailableMessage())
        }
    }

    /**
     * Parameters are built on every call, but the event is logged only when the button was shown;
     * the three handlers below follow the same pattern.
     */
    fun onGooglePayButtonShown(shown: Boolean) {
        val params = buildAnalyticsParams()
        if (shown) {
            analyticsManager.logEvent(2132017914, params)
        }
    }

    fun onSbpButtonShown(shown: Boolean) {
        val params = buildAnalyticsParams()
        if (shown) {
            analyticsManager.logEvent(2132017921, params)
        }
    }

    fun onCardButtonShown(shown: Boolean) {
        val params = buildAnalyticsParams()
        if (shown) {
            analyticsManager.logEvent(2132017926, params)
        }
    }

    fun onPayButtonShown(shown: Boolean) {
        val params = buildAnalyticsParams()
        if (shown) {
            analyticsManager.logEvent(2132017925, params)
        }
    }

    /**
     * Unknown keys are ignored. The partial-pay-info result uses the full amount, while the other
     * partial payment paths use TaxUtils.getAmount.
     */
    fun onFragmentResult(key: String, args: Bundle) {
        logMessage(3, "onFragmentResult: $key")
        when (key) {
            "REQUEST_KEY_ABOUT_TAX_STATUS_RESULT" -> openPartialPayment()
            "REQUEST_KEY_MOVE_TO_PAID_RESULT" -> reloadTax()
            "request_key_tax_feedback_send_success" -> refreshFeedbackItems()
            "REQUEST_KEY_PARTIAL_TAX_PAY_RESULT" -> showPartialPay(PartialPayDialogFragment.getPayAmountResult(args))
            "REQUEST_KEY_PARTIAL_PAY_INFO_RESULT" ->
                viewState.showPartialPayment(TaxUtils.getFullAmount(taxInfo), TaxUtils.getPaidAmount(taxInfo) ?: 0L)
        }
    }

    /**
     * Each item type is routed by its class; the action flags and URLs come from the params
     * bundle, not from the item.
     */
    fun onItemClick(item: Any, params: Bundle) {
        when (item) {
            is TaxDetailItem -> viewState.showDetailInfo(item.info)
            is TaxShortItem -> viewState.showDetailInfo(item.info)
            is FilterToggleItem -> {
                // The toggle's checked state becomes the new filter flag, and the stored list is
                // filtered again.
                additionalExpanded = item.checked
                applyFilters(items)
            }
            is MoveToPaidItem -> {
                val tax = taxInfo.tax
                if (tax != null) {
                    viewState.showMoveToPaid(
                        isUnitedTax(),
                        MoveToPaidTaxPresenter.TaxInfo(tax.id, tax.amount, tax.displayName, tax.foundByType, isUnitedTax())
                    )
                }
            }
            is ItemGroup -> {
                // A missing or blank payload URL is ignored.
                val url = params.getString("payload_url") ?: ""
                if (url.isBlank()) return
                viewState.openPayloadUrl(arguments.taxId, url)
            }
            is PartialPaymentInfoItem -> {
                // With the info action flag set, only the info screen opens; otherwise the partial
                // payment screen opens with the tax's amount and paid amount.
                if (params.getBoolean("partial_payment_info_action", false)) {
                    viewState.showPartialPaymentInfo()
                    analyticsManager.logClick(2132018101)
                    return
                }
                val tax = taxInfo.tax ?: return
                viewState.showPartialPayment(tax.amount, tax.paidAmount)
                analyticsManager.logClick(2132018102)
            }
            is PaymentInstallmentItem -> {
                // position is the index in payInfos set by buildPaymentInstallments, so an index
                // out of range or a missing list does nothing.
                val payInfos = taxInfo.united?.payInfos ?: return
                val info = payInfos.getOrNull(item.position) ?: return
                val receiptUrl = info.receiptUrl
                // A receipt opens only for PAID entries with a non-null receipt URL; any other
                // entry opens the tax status screen.
                if (info.payStatus == TaxPayInfo.PayStatus.PAID && receiptUrl != null) {
                    viewState.openPayloadUrl(TaxUtils.getTaxId(taxInfo), receiptUrl)
                } else {
                    taxInfo.tax?.let { viewState.showTaxStatus(it) }
                }
            }
            is PartialPaymentHistoryItem -> {
                if (params.getBoolean("partial_payment_history_action", false)) {
                    taxInfo.tax?.let { viewState.showTaxStatus(it, Tax.Status.PAID_PARTIALLY) }
                    return
                }
                val tax = taxInfo.tax ?: return
                viewState.showPartialPayment(tax.amount, tax.paidAmount)
                analyticsManager.logClick(2132018102)
            }
            is WidgetItem -> {
                // A missing or blank action is ignored; app links open as deeplinks, the
                // feedback-form path opens the form and anything else opens in the browser.
                val action = params.getString("widget_action")?.takeIf { it.isNotBlank() } ?: return
                if (action.isAppLink()) {
                    viewState.openDeeplink(action)
                } else if (Uri.parse(action).lastPathSegment == "tax_banner_to_feedback_form") {
                    viewState.showFeedbackForm()
                } else {
                    viewState.openBrowser(action)
                }
            }
            is TaxSectionHeaderItem -> {
                // 1 - installments, 2 - unpaid debt items
                when (item.type) {
                    // The header type picks which flag to flip; other types change nothing, but
                    // the list is filtered and shown again in every case.
                    1 -> installmentsCollapsed = !installmentsCollapsed
                    2 -> debtItemsCollapsed = !debtItemsCollapsed
                }
                applyFilters(items)
            }
        }
    }

    fun onFoundByInfoClick() {
        val tax = taxInfo.tax ?: return
        // Only taxes found by UIN have an explanation, so other types do nothing.
        val textRes = when (tax.foundByType) {
            Tax.FoundByType.BY_UIN -> 2132019309
            else -> null
        }
        if (textRes != null) {
            viewState.showFoundByInfo(textRes)
        }
    }

    fun onLinkClick(link: String) {
        if (link.isAppLink()) {
            viewState.openDeeplink(link)
        } else {
            viewState.openBrowser(link)
        }
    }

    fun onStatusClick(item: Any, params: Bundle) {
        // Rows without a tag, such as the status legend or the first CLOSED row, are ignored.
        val status = (item as? TaxStatusItem)?.tag ?: return
        val tax = taxInfo.tax ?: return
        viewState.showTaxStatus(tax, status)
    }

    fun onHelpClick() {
        navigator.openTaxHelp()
        analyticsManager.logTaxHelpClick(this, getString(R.string.analytics_param_tax_details))
    }

    fun onRetryClick() {
        viewState.resetRetry()
    }

    fun onInfoClick() {
        analyticsManager.logEvent(R.string.analytics_event_find_fee)
    }

    /**
     * Opens the pay dialog directly, without the other-unpaid-taxes check that
     * onPaymentTypeSelected can run.
     */
    fun onPayClick() {
        showPayDialog(TaxUtils.getTaxId(taxInfo), TaxUtils.isFssp(taxInfo))
        analyticsManager.logEvent(R.string.analytics_event_tap_payment)
    }
}
