/*
 * Drives the prepayment screen for fines, orders and taxes as an MVP presenter. It reads the
 * launch Bundle, loads debts, payer, payee and payment options, builds the mixed list of row
 * objects the view renders, and sends the pay action to card, saved card, Google Pay or SBP flows.
 * Every reload path ends in loadPaymentInfo, whose success callback fills the cached fields
 * (paymentInfoResult, paymentTypes, recurringCards, banks) that later builders and labels read.
 * The items list is changed in place by toggles, expansions and commission updates, so positions
 * taken from it assume the layout buildItems produces. Feature flags are read once before loading,
 * and the chosen payment method and the shared checkboxState decide which save toggles appear and
 * which flow pay opens.
 */
package ru.syredex.android.prepay

import ui.items.SpaceItem
import adapter.TitleItem
import analytics.AnalyticsManager
import android.content.Context
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import app.feed.GetBannerWidgetByScreenUseCase
import app.card.IdBroadcaster as DeleteBankCardSubject
import com.google.android.gms.wallet.PaymentDataRequest
import com.google.android.gms.wallet.PaymentsClient
import errors.ApiException
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.kotlin.Singles
import io.reactivex.rxjava3.observers.DisposableObserver
import io.reactivex.rxjava3.observers.DisposableSingleObserver
import kotlinx.coroutines.rx3.asObservable
import kotlinx.coroutines.rx3.rxSingle
import features.FeatureManager
import managers.PreferencesManager
import ui.items.CardAndSbpVO as CardAndSbpItem
import ui.items.CardVO as CardItem
import paymentmethods.PaymentMethodsFooterItem
import paymentmethods.PaymentMethodsHeaderItem
import ui.items.SavedCardVO as SavedCardItem
import ui.items.SavedSbpVO as SavedSbpItem
import ui.items.SbpItem
import ui.items.SelectableItem
import app.payment.PayDebtUseCase as CancelPaymentUseCase
import app.payment.PaymentFormUseCase as PaymentSbpUseCase
import ru.syredex.android.common.entities.DebtType
import ru.syredex.android.common.entities.Tax
import ru.syredex.android.common.mvp.BasePresenter
import ru.syredex.android.common.network.response.Bank
import ru.syredex.android.common.notification.NotificationHelper
import ru.syredex.android.common.notification.NotificationModel
import ru.syredex.android.fines.OffenceType
import ru.syredex.android.fines.pager.FineTabItem
import ru.syredex.android.payment.PaymentTypesModel
import ru.syredex.android.payment.entities.PaymentData
import ru.syredex.android.payment.entities.PaymentType
import ru.syredex.android.prepay.entity.ActiveMerchantsResponse
import ru.syredex.android.prepay.entity.PayeeInfo
import ru.syredex.android.prepay.entity.PaymentRecurringInfoResponse
import ru.syredex.android.prepay.entity.Person
import ru.syredex.android.prepay.entity.SbpPaymentData
import ru.syredex.android.prepay.usecase.GetAmountForOrdinancesUseCase
import ru.syredex.android.prepay.usecase.GetPaymentInfoUseCase
import ru.syredex.android.uin.entity.UinInfoNumberData
import sbp.GetSbpBanksUseCase
import app.format.StringProvider
import sync.FineSyncModel
import utils.CardIcons
import app.ui.GooglePaymentUtils
import extensions.applyPercentInt
import utils.asInt
import app.ui.handleNotificationOpen
import extensions.isNetworkError
import utils.lastDigits
import utils.logError
import extensions.toBigDecimalRubles
import app.ui.toPrepayMethod
import app.ui.trackSource
import viewobjects.AmountVO
import viewobjects.DetailVO
import viewobjects.DetailsToggleVO
import ui.items.DividerVO
import viewobjects.NameObject
import viewobjects.NameVO
import viewobjects.PaymentVO
import viewobjects.PaymentsHeaderVO
import viewobjects.PersonVO

/**
 * Keeps all screen state in private mutable fields and reaches the view only through viewState; Rx
 * subscriptions go through the BasePresenter helpers subscribeSingle, subscribeObservable,
 * interact and interactCompletable.
 */
class PrepayPresenter(
        private val context: Context,
        private val model: PrepayModel,
        private val notificationModel: NotificationModel,
        private val googlePaymentsClient: PaymentsClient,
        private val notificationHelper: NotificationHelper,
        private val preferencesManager: PreferencesManager,
        private val featureManager: FeatureManager,
        private val fineSyncModel: FineSyncModel,
        private val analyticsManager: AnalyticsManager,
        private val googlePaymentUtils: GooglePaymentUtils,
        private val getVelriZaUseCase: GetSbpBanksUseCase,
        private val paymentSbpUseCase: PaymentSbpUseCase,
        private val deleteBankCardSubject: DeleteBankCardSubject,
        private val cancelPaymentUseCase: CancelPaymentUseCase,
        private val getBannerWidgetByScreenUseCase: GetBannerWidgetByScreenUseCase,
        private val getPaymentInfoUseCase: GetPaymentInfoUseCase,
        private val getAmountForOrdinancesUseCase: GetAmountForOrdinancesUseCase,
        private val stringProvider: StringProvider,
) : BasePresenter<PrepayView>() {

    /**
     * Builders for the amount row. They are static but read the presenter passed in for feature
     * flags, debtType and the loaded paymentDetails texts, so they give the intended titles only
     * after loadPaymentInfo has stored those texts.
     */
    companion object {
        /**
         * Tries the tax-specific row first and builds a plain AmountVO when createTaxAmountItem
         * returns null, which happens for any non-tax debt or for a tax whose flags or total do
         * not qualify. In the plain row the amount argument goes into totalDebtAmount and
         * totalAmount into debtAmount, the same mapping the tax branches use.
         */
        private fun createAmountItem(
                description: String?,
                amount: Long,
                totalAmount: Long,
                commission: Long,
                presenter: PrepayPresenter,
                isFine: Boolean,
                debtType: DebtType
        ): AmountVO {
            // The accompaniment key is computed once and shared by both branches; onAmountClick
            // later matches the same key strings from the click payload.
            val commissionAccompaniment = getCommissionAccompaniment(presenter, description)

            return createTaxAmountItem(
                    presenter,
                    totalAmount,
                    amount,
                    description,
                    commission,
                    isFine,
                    debtType,
                    commissionAccompaniment
            ) ?: AmountVO(
                    totalDebtAmount = amount,
                    debtAmount = totalAmount,
                    amountTitle = getAmountTitle(isFine, presenter),
                    secondaryAmountTitle = getAmountSubtitle(isFine, presenter),
                    description = description,
                    commission = commission,
                    commissionAccompaniment = commissionAccompaniment,
                    debtTitle = getCommissionDescription(debtType, presenter)
            )
        }

        /**
         * Returns a key string, not display text. Order matters: with flag 444 on, a tax presenter
         * always gets the tax key even when a description exists; otherwise any non-empty
         * description wins, and null or empty text gets the plain accompaniment key. It reads
         * presenter.debtType, not an argument.
         */
        private fun getCommissionAccompaniment(presenter: PrepayPresenter, text: String?): String {
            return when {
                presenter.featureManager.isEnabled(444) && presenter.debtType == DebtType.TAX -> "commission_accompaniment_tax"
                text.isNullOrEmpty().not() -> "commission_description"
                else -> "commission_accompaniment"
            }
        }

        /**
         * Picks the fine or tax title from the loaded texts by the debtType argument; any type
         * other than FINE takes the tax title. An empty string becomes null, so the row gets no
         * title rather than a blank one.
         */
        private fun getCommissionDescription(
                debtType: DebtType,
                presenter: PrepayPresenter
        ): String? {
            return (if (debtType == DebtType.FINE)
                presenter.paymentDetails.debtTitleForFines
            else
                presenter.paymentDetails.debtTitleForTaxes)
                    ?.takeUnless { it.isEmpty() }
        }

        /**
         * Uses the server text for fines or taxes when it is non-null and non-empty, otherwise a
         * bundled string resource chosen by the same isFine flag.
         */
        private fun getAmountTitle(isFine: Boolean, presenter: PrepayPresenter): String {
            val originalTitle = if (isFine)
                presenter.paymentDetails.titleForFines
            else
                presenter.paymentDetails.titleForTaxes

            return originalTitle?.ifEmpty { null } ?: presenter.context.getString(
                    if (isFine) 2132018935
                    else 2132018936
            )
        }

        /**
         * Same fallback rule as getAmountTitle, applied to the subtitle texts and a second pair of
         * string resources.
         */
        private fun getAmountSubtitle(isFine: Boolean, presenter: PrepayPresenter): String {
            val originalSubtitle = if (isFine) {
                presenter.paymentDetails.subtitleForFines
            } else {
                presenter.paymentDetails.subtitleForTaxes
            }

            return originalSubtitle?.ifEmpty { null } ?: presenter.context.getString(
                    if (isFine) 2132018940
                    else 2132018941
            )
        }

        /**
         * Returns null for every non-tax presenter, so createAmountItem builds the plain row. For
         * taxes two flagged variants exist, both only when totalAmount is at least 100_000: with
         * 449 on, the shown debt amount is reduced and the difference goes into discont; with 450
         * on, a discount percentage of 7 and a period of 2 are attached. Example: totalAmount
         * 99_999 gives null whatever the flags are.
         */
        private fun createTaxAmountItem(
                presenter: PrepayPresenter,
                totalAmount: Long,
                amount: Long,
                description: String?,
                commission: Long,
                isFine: Boolean,
                debtType: DebtType,
                commissionAccompaniment: String
        ): AmountVO? {
            if (presenter.debtType != DebtType.TAX) return null

            // When flags 449 and 450 are both on, the when below tests isVatExcluded first, so the
            // reduced variant wins.
            val isVatExcluded = presenter.featureManager.isEnabled(449) && totalAmount >= 100_000
            val isVatInclude = presenter.featureManager.isEnabled(450) && totalAmount >= 100_000

            return when {
                isVatExcluded -> {
                    // excluded is amount passed through applyPercentInt(75), and vatCommission
                    // holds the rest, so excluded plus vatCommission always equals amount.
                    val excluded = amount.applyPercentInt(75)
                    val vatCommission = amount - excluded

                    AmountVO(
                            totalDebtAmount = excluded,
                            debtAmount = totalAmount,
                            amountTitle = getAmountTitle(isFine, presenter),
                            secondaryAmountTitle = getAmountSubtitle(isFine, presenter),
                            description = description,
                            commission = commission,
                            commissionAccompaniment = commissionAccompaniment,
                            debtTitle = getCommissionDescription(debtType, presenter),
                            discont = vatCommission
                    )
                }

                isVatInclude -> {
                    AmountVO(
                            totalDebtAmount = amount,
                            debtAmount = totalAmount,
                            amountTitle = getAmountTitle(isFine, presenter),
                            secondaryAmountTitle = getAmountSubtitle(isFine, presenter),
                            description = description,
                            commission = commission,
                            commissionAccompaniment = commissionAccompaniment,
                            debtTitle = getCommissionDescription(debtType, presenter),
                            discountPercentage = 7,
                            discountPeriod = 2
                    )
                }

                else -> null
            }
        }
    }

    /**
     * Result of GetPaymentInfoUseCase. It may arrive filled in from the launch Bundle and is
     * replaced on every successful load; its paymentType is the gateway code, and "A3" is used
     * wherever it is null.
     */
    private var paymentInfoResult: GetPaymentInfoUseCase.PaymentInfoResult? = null
    private var uinInfo: UinInfoNumberData? = null
    private var isTaxIpFssp: Boolean = false
    /**
     * Null means the full amount is paid; readArguments stores null for a Bundle value of 0.
     */
    private var partialAmount: Long? = null
    private var isNewFlowEnabled: Boolean = false
    private var isBannerEnabled: Boolean = false
    private var isNewFlowStrict: Boolean = false
    private var isPaymentMethodsListEnabled: Boolean = false
    private var isNameClickTracked: Boolean = false
    private var clickEventId: Int = 0
    private var fineTotal: Long = 0L
    private var orderTotal: Long = 0L
    private var paymentData: PaymentData? = null
    private var iconResId: Int? = null
    private var isGooglePayAvailable: Boolean = false
    /**
     * Saved cards from the model, kept mutable so reported deletions can remove entries in place.
     * It stays null until the first load succeeds, and most readers treat null as no cards.
     */
    private var recurringCards: MutableList<PaymentRecurringInfoResponse.BankCard>? = null
    /**
     * Id of the saved card to charge, passed to PaymentData as recurringCardId;
     * selectPaymentMethod clears it before each branch sets it again.
     */
    private var selectedCardId: Long? = null
    private var selectedBank: Bank? = null
    private var documentType: FineTabItem.Type? = null
    private var documentId: Long = 0L
    private var taxDocument: Tax.Document? = null
    private var payAllTaxes: Boolean = false
    private var sbpPaymentData: SbpPaymentData? = null
    private var isFromFinesPreload = false
    private var isSplitPaymentEnabled: Boolean = false
    private var arguments: Bundle? = null
    /**
     * Pending commission request, disposed before each new one so only the latest selection
     * updates the amount row.
     */
    private var commissionDisposable: Disposable? = null
    /**
     * Texts used by the companion builders; the default instance is used until loadPaymentInfo
     * replaces it.
     */
    private var paymentDetails: PrepayModel.PaymentTexts = PrepayModel.PaymentTexts()
    /**
     * The rows the view shows, in buildItems order; toggles and expansions insert and remove rows
     * in place and then send the whole list again.
     */
    private var items: MutableList<Any> = ArrayList()
    /**
     * Every debt row from the last load, whether or not it is currently inserted into items;
     * selection state lives on these objects.
     */
    private var debtItems: List<PaymentVO> = ArrayList()
    /**
     * Payee detail rows that onDetailsToggle inserts under the tax details toggle.
     */
    private var extraItems: List<Any> = ArrayList()
    private var debtType: DebtType = DebtType.FINE
    private var offenceType: OffenceType = OffenceType.FINE
    private var fromScreen: String = ""
    /**
     * Single shared instance for the save card and save SBP toggles. updateCheckboxState and
     * updateSaveCardState change its fields rather than replacing it, and it is passed to
     * analytics and to the view.
     */
    private val checkboxState: PaymentOptionsState = PaymentOptionsState(false, false, false, true, 2132018961, false)
    /**
     * NOTHING stands for a plain new card payment: pay opens the card form for it and the save
     * card checks test for it.
     */
    private var paymentMethod: PaymentMethodKind = PaymentMethodKind.NOTHING
    private var cardLabel: String = ""
    private var paymentTypes: PaymentTypesModel.PaymentTypes = PaymentTypesModel.PaymentTypes(emptyList(), emptyList())
    /**
     * Rows of the payment methods list, rebuilt by fillPaymentMethods and reselected in place by
     * click and selection handlers.
     */
    private val viewObjects: MutableList<SelectableItem> = ArrayList()
    /**
     * Pairs of total amount and debt count compared by showAmountChangeMessage after a document
     * reload: currentTotals comes from getDebtsTotals before the sync, previousTotals from the
     * document debts loaded after it.
     */
    private var currentTotals: Pair<Long, Int> = Pair(0L, 0)
    private var previousTotals: Pair<Long, Int> = Pair(0L, 0)
    private var fineIds: List<Long> = emptyList()
    private var orderIds: List<Long> = emptyList()
    private var taxIds: List<Long> = emptyList()
    /**
     * SBP banks from the last load; installedBanks is the subset whose packages are installed,
     * refreshed when an SBP flow opens.
     */
    private var banks: List<Bank> = emptyList()
    private var installedBanks: List<Bank> = emptyList()
    /**
     * Label of the chosen method, set by updatePaymentDescription and added to the opened-screen
     * event only for the debts and search screens.
     */
    private var paymentDescription: String = ""

    /**
     * Swaps a filled PersonVO for an editable NameVO with the same person, debt type and title at
     * the same position, then turns the pay button back on and redraws.
     */
    private fun replaceNameItem(item: PersonVO) {
        val personIndex = items.indexOf(item)
        items[personIndex] = NameVO(item.person, item.debtType, item.title)

        viewState.setPayButtonEnabled(true)
        viewState.showItems(items)
    }

    /**
     * Changes the selection of one debt row, then updates the header counts and requests a new
     * commission. Disabled or unavailable rows are forced off and reported by name. The selection
     * never drops to zero: if a toggle leaves nothing selected, the clicked row is selected again.
     * Example: with one of three rows selected, clicking it turns it off, selectedCount becomes 0,
     * and it is set back on with only that row redrawn.
     */
    private fun toggleDebtItem(item: PaymentVO, isFromDialog: Boolean) {
        if (!item.isEnabled) {
            item.isSelected = false
            viewState.showItemUnavailable(item.name)

            return
        }

        if (item.isAvailable.not()) {
            item.isSelected = false
            viewState.showItemUnavailable(item.name)
            return
        }

        // An expandable item that is not yet selected is confirmed through the partial payment dialog first
        if (!item.isSelected && item.isExpandable && !isFromDialog && featureManager.isEnabled(343)) {
            item.isSelected = false
            val position = items.indexOf(item)
            viewState.showPartialPaymentDialog(item)
            viewState.updateItem(items, position)
            return
        }

        // Decides whether this click flips the row. With flag 343 off, or for a non-expandable
        // row, every click flips it. With the flag on, an expandable row flips when it is being
        // unselected or when the click comes back from the partial payment dialog; the remaining
        // case returned above.
        if (!featureManager.isEnabled(343) || item.isExpandable.not() ||
                (item.isExpandable && item.isSelected) || isFromDialog) {
            item.isSelected = !item.isSelected
        }

        // Counts are taken after the flip and over debtItems, so rows hidden under a collapsed
        // header still count.
        val selectedCount = debtItems.count { it.isSelected }
        val totalCount = debtItems.size
        if (selectedCount == 0) {
            item.isSelected = true
            viewState.updateItem(items, items.indexOf(item))
            return
        }

        // The header lookup and the cast below rely on a PaymentsHeaderVO being present, which
        // buildItems adds only for two or more debts; a single debt row is its own selection item.
        val headerIndex = items.indexOfFirst { it is PaymentsHeaderVO }

        val header = items[headerIndex] as PaymentsHeaderVO
        header.totalCount = totalCount
        header.selectedCount = selectedCount
        val selectedItems = debtItems.filter { it.isSelected }
        header.selectedAmount = selectedItems.sumOf { it.amount }

        // The amount row is found by position: buildItems puts it right after the selection item,
        // and with the header expanded the debt rows sit between them, giving headerIndex + 1 +
        // debtItems.size. Example: header at 1 with 3 debts puts the amount row at 5.
        val amountIndex = debtItems.size + headerIndex + 1
        val amount = items[amountIndex] as AmountVO
        val selectedIds = selectedItems.map { it.id }
        // headerIndex is passed as the position to redraw for the header once the commission
        // arrives.
        loadCommission(headerIndex, amount, header, selectedItems, debtType)
    }

    /**
     * Sends one analytics event when a payment flow opens, with the source screen, the total,
     * whether it is a tax, and counts and sums split into full and partial selected debts. The
     * save card flag is added only while the toggle is visible with a plain card, the save SBP
     * flag only while visible with SBP, each as 0 or 1 through asInt.
     */
    private fun trackPaymentScreen(
            eventAction: Int,
            debts: List<PaymentVO>,
            totalAmount: Long,
            checkboxState: PaymentOptionsState,
            debtType: DebtType
    ) {
        val selectedItems = debts.filter { it.isSelected }
        val partialItems = selectedItems.filter { it.isPartial }
        val fullItems = selectedItems.filter { !it.isPartial }

        val params = LinkedHashMap<String, Any>().also {
            it[context.getString(2132017822)] = fromScreen
            it[context.getString(2132017563)] = totalAmount

            if (checkboxState.isVisible && (paymentMethod == PaymentMethodKind.NOTHING)) {
                it[context.getString(2132018069)] = checkboxState.isSaveCardChecked.asInt()
            }

            if (checkboxState.isVisible && (paymentMethod == PaymentMethodKind.SBP)) {
                it[context.getString(2132018070)] = checkboxState.isSaveSbpChecked.asInt()
            }

            it[context.getString(2132017829)] = (debtType == DebtType.TAX)
            it[context.getString(2132017858)] = fullItems.size
            it[context.getString(2132017862)] = partialItems.size
            it[context.getString(2132017864)] = partialItems.sumOf { item -> item.amount }
            it[context.getString(2132017859)] = fullItems.sumOf { item -> item.amount }
        }

        analyticsManager.logEvent(eventAction, params)
    }

    /**
     * The payload flag says whether the click was replayed by the partial payment dialog; a
     * missing key reads as false, which sends the first click on an expandable row to the dialog.
     */
    private fun onDebtItemClick(item: PaymentVO, extras: Bundle) {
        toggleDebtItem(item, extras.getBoolean("is_from_dialog"))
    }

    /**
     * Chooses whether saved card icons come from the payment system name or from the card number.
     */
    private val isCardFormatFeatureEnabled: Boolean
        get() = featureManager.isEnabled(326)

    /**
     * Builds the opened-screen event. Category is FSSP or taxes when opened from "tax" (by
     * isTaxIpFssp) and fines otherwise. It also reports whether a partial amount is set, the
     * labels of the offered methods when there are any, the chosen method label only for the debts
     * and search screens, and for taxes which of flags 449 or 450 is on, 449 taking precedence.
     */
    private fun trackPaymentOpened(from: String) {
        val category = if (from == "tax") {
            if (isTaxIpFssp) AnalyticsManager.Category.FSSP else AnalyticsManager.Category.TAXES
        } else {
            AnalyticsManager.Category.FINES
        }
        val isPartial = partialAmount != null
        val paymentString = getSelectedItemsText()

        val params = mutableMapOf<String, Any>(
                "category" to category.value,
                context.getString(2132017828) to isPartial,
                context.getString(2132017958) to isPersonFilledForCommission
        )
        if (paymentString.isNotEmpty()) {
            params[context.getString(2132017948)] = paymentString
        }

        if (paymentDescription.isNotEmpty() && isFromTrackedScreen) {
            params[context.getString(2132017950)] = paymentDescription
        }

        if (debtType == DebtType.TAX) {
            val taxProvider = when {
                featureManager.isEnabled(449) -> 2132017973
                featureManager.isEnabled(450) -> 2132017974
                else -> null
            }
            if (taxProvider != null) {
                params[context.getString(2132017972)] = context.getString(taxProvider)
            }
        }

        analyticsManager.logEvent(2132017970, params)
    }

    /**
     * Acts on the header's current isExpanded flag: true inserts the debt rows below it and false
     * removes them, and each helper then sets the flag to match.
     */
    private fun onHeaderClick(header: PaymentsHeaderVO) {
        if (header.isExpanded) expandHeader(header) else collapseHeader(header)
    }

    /**
     * Null while the toggle is hidden, so PaymentData can tell a hidden toggle from an unchecked
     * one.
     */
    private val saveCardValue: Boolean?
        get() = if (checkboxState.isVisible) checkboxState.isSaveCardChecked else null

    /**
     * A missing payer is reported with the same event as a verified one.
     */
    private fun trackPersonInfo(person: Person?) {
        when (person?.isVerified) {
            null, true -> analyticsManager.logEvent(2132017951)
            false -> analyticsManager.logEvent(2132017952)
        }
    }

    /**
     * Both inserts go to the same index, so the divider ends up after the payee rows: toggle,
     * details, divider. Collapsing filters out every DividerVO and DetailVO; buildItems creates
     * this toggle only for a single tax debt, where the toggle takes the divider's slot, so the
     * filter removes just the inserted rows.
     */
    private fun onDetailsToggle(item: DetailsToggleVO) {
        val insertAt = items.indexOf(item) + 1

        if (item.isExpanded) {
            items.add(insertAt, DividerVO())
            items.addAll(insertAt, extraItems)
        } else {
            items = items.filter { it !is DividerVO && it !is DetailVO }.toMutableList()
        }

        viewState.showItems(items)
    }

    /**
     * Must run before any load, because load callbacks read these flags. Flag 462 sets both
     * isNewFlowEnabled and isNewFlowStrict, while 443 sets only the first. Split payment starts on
     * only in the non-strict case: 443 alone gives true, and 462 gives false.
     */
    private fun initFeatureFlags() {
        isBannerEnabled = featureManager.isEnabled(461)
        isNewFlowEnabled = featureManager.isEnabled(443) || featureManager.isEnabled(462)
        isNewFlowStrict = featureManager.isEnabled(462)
        isPaymentMethodsListEnabled = featureManager.isEnabled(490)
        isSplitPaymentEnabled = isNewFlowEnabled && !isNewFlowStrict
    }

    /**
     * Does nothing until pay has stored paymentData.
     */
    private fun trackPaymentEvent() {
        val data = paymentData
        if (data != null) {
            analyticsManager.logPaymentEvent(2132017920, data)
        }
    }

    /**
     * Resolves the save card toggle after a load. The user's last explicit choice, stored per debt
     * type by onSaveCardChecked, overrides everything; otherwise flag 255 forces it on, 256 forces
     * it off, and 254 or 253 turn it on depending on whether saved cards exist. The save SBP
     * toggle follows the methods list flag.
     */
    private fun updateSaveCardState(gateway: String) {
        updateCheckboxState(gateway)

        val hasCards = !recurringCards.isNullOrEmpty()
        val clickKey = when (debtType) {
            DebtType.TAX -> "pref_save_card_click_for_taxes"
            DebtType.FINE -> "pref_save_card_click_for_fines"
        }
        val valueKey = when (debtType) {
            DebtType.TAX -> "pref_save_card_value_for_taxes"
            DebtType.FINE -> "pref_save_card_value_for_fines"
        }

        // updateCheckboxState ran above with the old values, so its isChecked copy is refreshed
        // when applyPaymentMethod calls it again later in the load.
        val isChecked = when {
            preferencesManager.getBoolean(clickKey) -> preferencesManager.getBoolean(valueKey)
            featureManager.isEnabled(255) -> true
            featureManager.isEnabled(256) -> false
            hasCards && featureManager.isEnabled(254) ||
                    !hasCards && featureManager.isEnabled(253) -> true
            else -> false
        }

        checkboxState.isSaveCardChecked = isChecked
        checkboxState.isSaveSbpChecked = isPaymentMethodsListEnabled
    }

    /**
     * Sends the name click event at most once per presenter instance.
     */
    private fun trackNameClick() {
        if (isNameClickTracked) return
        isNameClickTracked = true
        analyticsManager.logEvent(2132017953)
    }

    // Scrolls to the debts block when nothing is selected for payment
    private fun isNothingToPay(): Boolean {
        // For taxes only taxIds count; for fines either fine or order ids are enough. These are
        // the id fields, not the current row selection.
        when (debtType) {
            DebtType.TAX -> if (taxIds.isNotEmpty()) return false
            DebtType.FINE -> if (fineIds.isNotEmpty() || orderIds.isNotEmpty()) return false
        }

        val index = items.indexOfFirst { it is PaymentsHeaderVO || it is PaymentVO }
        viewState.scrollToPosition(index)
        return true
    }

    /**
     * Stores the method, recomputes the save toggle for the current gateway, then tells the view
     * which method to show: the full list when flag 490 is on, otherwise a single PaymentType.
     * GOOGLE_PAY falls back to CARD unless Google Pay is available and offered by the gateway;
     * CARD_RECURRING, NOTHING and SBP_SAVED all map to CARD.
     */
    private fun applyPaymentMethod(method: PaymentMethodKind) {
        paymentMethod = method

        val paymentCode = paymentInfoResult?.paymentType ?: "A3"
        updateCheckboxState(paymentCode)

        if (isPaymentMethodsListEnabled) {
            viewState.showPaymentMethodsList()
        } else {
            val selectedType = when (method) {
                PaymentMethodKind.SBP -> PaymentType.SBP
                PaymentMethodKind.GOOGLE_PAY -> {
                    if (isGooglePayAvailable &&
                            paymentTypes.paymentTypes.contains(PaymentType.GOOGLEPAY)
                    ) PaymentType.GOOGLEPAY else PaymentType.CARD
                }
                PaymentMethodKind.SBP_SBER -> PaymentType.SBP_SBER
                else -> PaymentType.CARD
            }
            viewState.showPaymentType(selectedType, paymentTypes)
        }

        // In the new flow the view gets the split payment toggle instead of the save toggle state.
        if (isNewFlowEnabled) {
            viewState.setSplitPaymentChecked(isSplitPaymentEnabled)
            analyticsManager.logEvent(2132017946)
        } else {
            viewState.setPayState(checkboxState)
        }
    }

    /**
     * Removes exactly debtItems.size rows after the header, which relies on expandHeader having
     * inserted the debt rows right there.
     */
    private fun collapseHeader(header: PaymentsHeaderVO) {
        header.isExpanded = false
        val index = items.indexOf(header)
        repeat(debtItems.size) { items.removeAt(index + 1) }

        viewState.showItems(items)
    }

    /**
     * True only when the payer is filled and a name row exists.
     */
    private val isPersonFilledForCommission: Boolean
        get() = isPersonFilled && isValidIndex(findNameIndex())

    /**
     * Builds the list in a fixed order: payment title, selection item, amount row, details toggle
     * or divider, space, then payer title, name row, space. With one debt the debt row itself is
     * the selection item and is marked single; with more, a header carries the counts and the
     * selected sum. isExpanded only sets the header's starting flag; the caller inserts the rows.
     */
    private fun buildItems(debts: List<PaymentVO>, debtType: DebtType, isExpanded: Boolean): List<Any> {
        val isFine = (debtType == DebtType.FINE)

        if (debts.isNotEmpty()) {
            // Marks the last debt so the view can draw it as the end of the group.
            debts[debts.lastIndex].isLast = true
        }

        val selectedItems = debts.filter { it.isSelected }
        val selectedTotal = selectedItems.sumOf { it.amount }
        // Commission is summed over selected debts only. Example: selected rows with commissions
        // 30 and 45 and an unselected one with 10 give 75.
        val commissionTotal = debts
                .asSequence()
                .filter { it.isSelected }
                .map { it.commission }
                .sum()

        val itemSelection: Any = if (debts.size == 1) {
            debts[0].also { it.isSingle = true }
        } else {
            val count = debts.count { it.isSelected }
            PaymentsHeaderVO(debtType, count, debts.size, selectedTotal, isExpanded)
        }

        // Amounts come from the payment info, not from the rows; both are 0 before any info has
        // loaded.
        val amount = paymentInfoResult?.amount ?: 0L
        val totalAmount = paymentInfoResult?.totalAmount ?: 0L
        val paymentDetailText = paymentDetails.commissionDescription

        // The description is passed only when flag 180 is on; a null description also changes
        // which accompaniment key getCommissionAccompaniment returns.
        val amountItem = createAmountItem(
                description = if (!featureManager.isEnabled(180)) null else paymentDetailText,
                amount = amount,
                totalAmount = totalAmount,
                commission = commissionTotal,
                presenter = this,
                isFine = isFine,
                debtType = debtType
        )

        // A missing or unfilled payer gets an editable NameVO; a filled one gets a PersonVO, which
        // a click turns into a NameVO.
        val person = paymentInfoResult?.payer ?: Person("")
        val nameItem: Any = if (!person.isFilled) {
            NameVO(person, debtType, getPaymentsTitle())
        } else {
            PersonVO(person, debtType, getPaymentsTitle())
        }

        // Only a single tax debt gets the expandable payee details.
        val detailsItem: Any = if (debtType == DebtType.TAX && debts.size == 1) {
            DetailsToggleVO()
        } else {
            DividerVO()
        }

        val personItems = listOf(
                TitleItem(getTitleForDebtType()),
                nameItem,
                SpaceItem()
        )

        val paymentItems = listOf(
                TitleItem(context.getString(2132018943)),
                itemSelection,
                amountItem,
                detailsItem,
                SpaceItem()
        )

        // Payment rows come first and payer rows after them, although personItems is built first.
        val resultItems = mutableListOf<Any>()
        resultItems.addAll(paymentItems)
        resultItems.addAll(personItems)

        return resultItems
    }

    private val isFromDebtsScreen: Boolean
        get() = fromScreen == stringProvider.getString(2132017805)

    /**
     * Both checks compare fromScreen with a localized string, so the source value must match that
     * resource text exactly.
     */
    private val isFromTrackedScreen: Boolean
        get() = isFromDebtsScreen || isFromSearchScreen

    private val isFromSearchScreen: Boolean
        get() = fromScreen == stringProvider.getString(2132018131)

    private val isPersonNotFilled: Boolean
        get() = !isPersonFilled

    /**
     * Reads the person from the current name row; with no name row getPerson gives a blank
     * Person("") whose isFilled decides the result.
     */
    private val isPersonFilled: Boolean
        get() = getPerson(findNameIndex()).isFilled

    private fun hasDocumentType(): Boolean {
        return documentType != null
    }

    /**
     * Everything but plain SBP counts as a card method here, including SBP_SBER and SBP_SAVED.
     */
    private fun isCardMethod(): Boolean {
        return when (paymentMethod) {
            PaymentMethodKind.SBP -> false
            else -> true
        }
    }

    /**
     * Card ids are compared after conversion to Long; an unknown id or a null list leaves the
     * cards unchanged.
     */
    private fun removeRecurringCardById(cardId: Long) {
        val index = recurringCards?.indexOfFirst { it.id.toLong() == cardId }
        if (index != null && index != -1) {
            recurringCards?.removeAt(index)
        }
    }

    /**
     * Loader every reload path ends in. It first fetches payment info for at most 120 ids, then
     * loads the debt rows, payment types, texts, saved cards and SBP banks together; the zip
     * combiner stores all but the rows into fields before the success callback runs. isRefreshed
     * both expands the header and triggers the amount change message; amount carries a partial sum
     * and paymentInfo lets the use case start from a known result.
     */
    private fun loadPaymentInfo(
            type: DebtType,
            orderIds: List<Long>,
            fineIds: List<Long>,
            taxIds: List<Long>,
            isRefreshed: Boolean = false,
            amount: Long? = null,
            forceUpdate: Boolean = false,
            paymentInfo: GetPaymentInfoUseCase.PaymentInfoResult? = null
    ) {
        // debtType is set before the request, so labels and builders see the new type even while
        // the load is running.
        debtType = type

        val documentIds = collectIds(type, fineIds, orderIds, taxIds)
        // The limit message uses the raw fine count, separate from the 120 id cap: 100 fines show
        // it and 99 do not.
        val isOverLimit = fineIds.size > 99

        // getRecurringCards is a suspend call wrapped with rxSingle and moved to the main thread
        // before joining the zip.
        val singleEntities = getPaymentInfoUseCase
                .execute(GetPaymentInfoUseCase.Params(documentIds, type, amount, paymentInfo, forceUpdate))
                .flatMap { info ->
                    Singles.zip(
                            getPayeeFieldsFor(type, orderIds, fineIds, taxIds, amount),
                            model.getPaymentTypes(type, info.paymentType),
                            model.getPaymentTexts(),
                            rxSingle { model.getRecurringCards() }.observeOn(AndroidSchedulers.mainThread()),
                            getVelriZaUseCase.execute(),
                            rxSingle { googlePaymentUtils.isReadyToPay(googlePaymentsClient) }
                    ) { debts, types, texts, cards, velriZa, googlePayReady ->
                        isGooglePayAvailable = googlePayReady
                        paymentInfoResult = info
                        fineTotal = info.amount
                        orderTotal = info.commission
                        paymentTypes = types
                        paymentDetails = texts
                        // Copied into a mutable list so later deletions can be applied in place.
                        recurringCards = cards.toMutableList()
                        banks = velriZa
                        debts
                    }
                }

        subscribeSingle(
                singleEntities,
                object : DisposableSingleObserver<List<PaymentVO>>() {
                    // Order matters here: debtItems and extraItems must be set before buildItems;
                    // the header expands without a redraw because showItems runs once at the end;
                    // the save toggle needs recurringCards; choosePaymentMethod reads the saved
                    // method for the gateway; fillPaymentMethods needs types, cards and banks
                    // before applyPaymentMethod shows them.
                    override fun onSuccess(debts: List<PaymentVO>) {
                        viewState.dismissProgress()
                        debtItems = debts
                        // Payee detail rows come from the first payee only, headed by the first
                        // debt's name.
                        extraItems = getPayeeDetails(debts, getPayees()).map { DetailVO(it) }
                        items = buildItems(debts, type, isRefreshed).toMutableList()

                        val header = items.firstOrNull { it is PaymentsHeaderVO } as? PaymentsHeaderVO
                        if (header != null && header.isExpanded) {
                            expandHeader(header, false)
                        }

                        val gateway = getPaymentCode()
                        updateSaveCardState(gateway)
                        paymentMethod = choosePaymentMethod(gateway, type)
                        fillPaymentMethods()
                        updatePaymentDescription(paymentMethod)
                        applyPaymentMethod(paymentMethod)
                        viewState.showItems(items)
                        trackPersonInfo(paymentInfoResult?.payer)

                        // Only refresh loads compare totals and may show the change message.
                        if (isRefreshed) {
                            showAmountChangeMessage()
                        }
                        if (isOverLimit) {
                            viewState.showDebtsLimitMessage()
                        }
                    }

                    override fun onError(e: Throwable) {
                        onLoadError(e)
                    }
                }
        )
    }

    /**
     * Syncs the given documents through the model first and then reads the rows; for fines the
     * order rows come before the fine rows in the result.
     */
    private fun getPayeeFieldsFor(
            type: DebtType,
            orderIds: List<Long>,
            fineIds: List<Long>,
            taxIds: List<Long>,
            amount: Long?,
    ): Single<List<PaymentVO>> {
        return when (type) {
            DebtType.TAX -> model
                    .syncTaxes(taxIds)
                    .flatMap { model.getTaxes(taxIds, amount) }

            DebtType.FINE -> model
                    .syncDebts(orderIds, fineIds)
                    .flatMap {
                        Singles.zip(model.getOrders(orderIds), model.getFines(fineIds)) { orders, fines ->
                            orders + fines
                        }
                    }
        }
    }

    /**
     * Picks one of three paths. A document type from the Bundle goes through totals, a fines sync
     * and loadDocumentDebts. Without one, a tax document or the pay-all flag goes through
     * loadTaxes; otherwise the stored ids are loaded directly, reusing the cached payment info and
     * partial amount. forceUpdate reaches only the direct path.
     */
    private fun reloadDebts(forceUpdate: Boolean = false) {
        if (hasDocumentType()) {
            loadFinesAndOrders(fineIds, orderIds)
        } else {
            val document = taxDocument
            if (document == null && !payAllTaxes) {
                loadPaymentInfo(
                        debtType,
                        orderIds.toList(),
                        fineIds,
                        taxIds,
                        amount = partialAmount,
                        forceUpdate = forceUpdate,
                        paymentInfo = paymentInfoResult
                )
            } else {
                loadTaxes(payAllTaxes, document, partialAmount)
            }
        }
    }

    /**
     * Inserts all debt rows directly after the header; notify false lets the load callback redraw
     * only once.
     */
    private fun expandHeader(header: PaymentsHeaderVO, notify: Boolean = true) {
        header.isExpanded = true
        val insertAt = items.indexOf(header) + 1
        items.addAll(insertAt, debtItems)
        if (notify) {
            viewState.showItems(items)
        }
    }

    /**
     * Returns nothing without a payee. Otherwise the nine strings keep a fixed order, the debt
     * name first and then the payee's recipient, tax and bank fields, with nulls as empty strings
     * so every row exists.
     */
    private fun getPayeeDetails(debts: List<PaymentVO>, payees: List<PayeeInfo>): List<String> {
        val info = payees.getOrNull(0) ?: return emptyList()
        return listOf(
                debts.getOrNull(0)?.name.orEmpty(),
                info.recipient.orEmpty(),
                info.inn.orEmpty(),
                info.kpp.orEmpty(),
                info.account.orEmpty(),
                info.bankName.orEmpty(),
                info.bik.orEmpty(),
                info.correspondentAccount.orEmpty(),
                info.kbk.orEmpty()
        )
    }

    /**
     * Runs after a successful sync. It loads the debts of the document from the Bundle, or all
     * debts for any other or missing type, records their total amount and count as previousTotals,
     * and reloads payment info with those order and fine ids as a refresh. Example: two orders of
     * 500 and one fine of 300 give previousTotals (1300, 3).
     */
    private fun loadDocumentDebts() {
        val debtsSingle = when (documentType) {
            FineTabItem.Type.CAR -> model.getCarDebts(documentId)
            FineTabItem.Type.DL -> model.getDriverLicenseDebts(documentId)
            FineTabItem.Type.INN -> model.getInnDebts(documentId)
            else -> model.getAllDebts()
        }

        val idsSingle = debtsSingle.map { debts ->
            var fineSum = 0L
            var orderSum = 0L
            for (order in debts.first) {
                orderSum += order.amount
            }
            for (fine in debts.second) {
                fineSum += fine.amount
            }
            val count = debts.first.size + debts.second.size
            previousTotals = Pair(orderSum + fineSum, count)

            Pair(debts.first.map { it.id }, debts.second.map { it.id })
        }

        subscribeSingle(idsSingle, object : DisposableSingleObserver<Pair<List<Long>, List<Long>>>() {
            override fun onSuccess(ids: Pair<List<Long>, List<Long>>) {
                loadPaymentInfo(DebtType.FINE, ids.first, ids.second, emptyList(), isRefreshed = true)
            }

            override fun onError(e: Throwable) {
                onPaymentError(e)
            }
        })
    }

    /**
     * Rebuilds the methods list from scratch: saved SBP bank first, then saved cards, then new
     * payment options. The combined card and SBP row appears only when nothing is saved and both
     * types are offered; otherwise a row is added for each offered type. A header and footer wrap
     * the list only when it has two or more rows. Example: one saved card with only CARD offered
     * gives header, saved card, card, footer.
     */
    private fun fillPaymentMethods() {
        viewObjects.clear()
        getSavedSbpBank()?.let { viewObjects.add(it) }

        recurringCards?.let { cards ->
            viewObjects.addAll(cards.map { card ->
                SavedCardItem(
                        CardIcons.byNumber(card.number),
                        context.getString(2132018973, card.number.lastDigits()),
                        card.id.toLong()
                )
            })
        }

        val types = paymentTypes.paymentTypes
        if (viewObjects.isEmpty() && types.contains(PaymentType.CARD) && types.contains(PaymentType.SBP)) {
            viewObjects.add(CardAndSbpItem())
        } else {
            if (types.contains(PaymentType.CARD)) {
                viewObjects.add(CardItem())
            }
            if (types.contains(PaymentType.SBP)) {
                viewObjects.add(SbpItem())
            }
        }

        if (viewObjects.size > 1) {
            viewObjects.add(0, PaymentMethodsHeaderItem())
            viewObjects.add(PaymentMethodsFooterItem())
        }
    }

    /**
     * Copies the launch Bundle into fields; missing arrays become empty lists. On API 33 and later
     * the typed getParcelable is used, below it the untyped call with a safe cast, so a value of
     * the wrong type reads as null.
     */
    private fun readArguments(extras: Bundle) {
        fineIds = extras.getLongArray("extra_payment_ids")?.toList() ?: emptyList()
        orderIds = extras.getLongArray("extra_order_ids")?.toList() ?: emptyList()
        taxIds = extras.getLongArray("extra_tax_ids")?.toList() ?: emptyList()

        val tiramisu = Build.VERSION.SDK_INT >= 33
        // A missing debt type defaults to FINE.
        debtType = (
                if (tiramisu) extras.getParcelable("extra_type", DebtType::class.java)
                else @Suppress("DEPRECATION") (extras.getParcelable<Parcelable>("extra_type") as? DebtType)
                ) ?: DebtType.FINE

        taxDocument =
                if (tiramisu) extras.getParcelable("extra_tax_document", Tax.Document::class.java)
                else @Suppress("DEPRECATION") (extras.getParcelable<Parcelable>("extra_tax_document") as? Tax.Document)
        payAllTaxes = extras.getBoolean("extra_pay_all_taxes")

        paymentInfoResult =
                if (tiramisu) extras.getParcelable("extra_fine_info_response", GetPaymentInfoUseCase.PaymentInfoResult::class.java)
                else @Suppress("DEPRECATION") (extras.getParcelable<Parcelable>("extra_fine_info_response") as? GetPaymentInfoUseCase.PaymentInfoResult)
        uinInfo =
                if (tiramisu) extras.getParcelable("extra_uin_info", UinInfoNumberData::class.java)
                else @Suppress("DEPRECATION") (extras.getParcelable<Parcelable>("extra_uin_info") as? UinInfoNumberData)

        // extra_payment must name a PaymentType constant; a missing key gives CARD, and valueOf
        // throws IllegalArgumentException for any other string.
        val paymentType = extras.getString("extra_payment", PaymentType.CARD.name)
        paymentMethod = PaymentType.valueOf(paymentType).toPrepayMethod()
        isTaxIpFssp = extras.getBoolean("extra_tax_ip_fssp")

        // Only fines without orders give FINE; any order, or no ids at all, gives ORDER.
        offenceType = if (orderIds.isEmpty() && fineIds.isNotEmpty()) {
            OffenceType.FINE
        } else {
            OffenceType.ORDER
        }

        val partial = extras.getLong("extra_partial_amount")
        partialAmount = if (partial != 0L) partial else null

        fromScreen = extras.getString("extra_from").orEmpty()
        clickEventId = extras.getInt("extra_click_event")
        documentType =
                if (tiramisu) extras.getParcelable("extra_document_type", FineTabItem.Type::class.java)
                else @Suppress("DEPRECATION") (extras.getParcelable<Parcelable>("extra_document_type") as? FineTabItem.Type)
        documentId = extras.getLong("extra_document_id")
        isFromFinesPreload = extras.getBoolean("extra_is_from_fines_preload_screen")
    }

    private fun getPaymentTypeLabel(paymentType: PaymentType): String {
        return when (paymentType) {
            PaymentType.CARD -> getCardLabel()
            PaymentType.GOOGLEPAY -> getGooglePayLabel()
            PaymentType.SBP -> getSbpLabel()
            PaymentType.SBP_SBER -> getSbpSberLabel()
        }
    }

    /**
     * Joins the labels of all offered types, plus the saved card label when any card is saved,
     * separated by commas; the result is empty when nothing is offered and no card is saved.
     */
    private fun getSelectedItemsText(): String {
        var labels = mutableListOf<String>()
        val types = paymentTypes.paymentTypes
        if (types.isNotEmpty()) {
            labels = types.map { getPaymentTypeLabel(it) }.toMutableList()
        }

        if (!recurringCards.isNullOrEmpty()) {
            labels.add(context.getString(2132017966))
        }

        return labels.joinToString()
    }

    private fun isValidIndex(index: Int): Boolean {
        return index > -1
    }

    private fun getCardIconByPaymentSystem(paymentSystem: String): Int {
        return CardIcons.byPaymentSystem(paymentSystem)
    }

    /**
     * Requires stored paymentData, flag 335, at least one saved card and an amount at or above the
     * per-type limit. Example: a fine amount of 2_999_999 stays on the regular card flow while
     * 3_000_000 opens the saved card flow.
     */
    private fun isRecurringPaymentAvailable(): Boolean {
        val data = paymentData
        return data != null && featureManager.isEnabled(335) &&
                !recurringCards.isNullOrEmpty() && data.amount >= getRecurringPaymentLimit()
    }

    private fun getPayees(): List<PayeeInfo> {
        return paymentInfoResult?.payees ?: emptyList()
    }

    /**
     * Stops on a missing name or an empty selection, both of which scroll the list. The chosen
     * method is saved before dispatch so the next visit starts on it; NOTHING and CARD_RECURRING
     * both reach openCardPayment through the else branch.
     */
    private fun pay() {
        if (showNameError(findNameIndex())) return
        if (isNothingToPay()) return

        saveSelectedPaymentMethod()
        val data = createPaymentData()
        paymentData = data
        when (paymentMethod) {
            PaymentMethodKind.SBP -> openSbpPayment(data)
            PaymentMethodKind.GOOGLE_PAY -> openGooglePay(data)
            PaymentMethodKind.SBP_SBER -> openSbpSber(data)
            PaymentMethodKind.SBP_SAVED -> openSbpSaved(data)
            else -> openCardPayment(data)
        }
    }

    private fun getCardIconByNumber(number: String): Int {
        return CardIcons.byNumber(number)
    }

    private fun reloadWithForce() {
        reloadDebts(true)
    }

    private fun getCardNameLabel(card: String): String {
        return context.getString(2132018973, card)
    }

    private fun getPaymentsTitle(): String {
        return context.getString(2132018730)
    }

    private fun getGooglePayLabel(): String {
        return context.getString(2132017956)
    }

    /**
     * Stores what the user gets next time: a plain card with save card checked is stored as
     * CARD_RECURRING, SBP with save SBP checked as SBP_SAVED, anything else unchanged. The key is
     * the gateway code and debt type, the same pair choosePaymentMethod reads back.
     */
    private fun saveSelectedPaymentMethod() {
        val isVisible = checkboxState.isVisible
        val method = if (isVisible && checkboxState.isSaveCardChecked && paymentMethod == PaymentMethodKind.NOTHING) {
            PaymentMethodKind.CARD_RECURRING
        } else if (isVisible && checkboxState.isSaveSbpChecked && paymentMethod == PaymentMethodKind.SBP) {
            PaymentMethodKind.SBP_SAVED
        } else {
            paymentMethod
        }
        model.saveLastPaymentMethod(paymentInfoResult?.paymentType ?: "A3", debtType, method)
    }

    private fun getTitleForDebtType(): String {
        return if (debtType == DebtType.FINE) context.getString(2132018945) else context.getString(2132018944)
    }

    /**
     * Marks which row of the methods list matches a method and pushes the list to the view. For
     * CARD_RECURRING, a non-empty cardId selects that saved card; with no saved cards, or an empty
     * but non-null cardId, the new card row is selected; a null cardId with saved cards selects
     * the first card. GOOGLE_PAY has no row of its own and selects the new card row.
     */
    private fun selectPaymentMethodItem(method: PaymentMethodKind, cardId: String?) {
        when (method) {
            PaymentMethodKind.NOTHING ->
                viewObjects.forEach { it.isSelected = it is CardItem || it is CardAndSbpItem }

            // The combined row's own flag marks its card side, so it is cleared when plain SBP is
            // chosen.
            PaymentMethodKind.SBP -> viewObjects.forEach {
                if (it is CardAndSbpItem) {
                    it.isSelected = false
                } else {
                    it.isSelected = it is SbpItem
                }
            }

            PaymentMethodKind.CARD_RECURRING -> {
                val savedCards = viewObjects.filterIsInstance<SavedCardItem>()
                viewObjects.forEach { it.isSelected = false }

                if (!cardId.isNullOrEmpty()) {
                    savedCards.firstOrNull { it.transactionId == cardId.toLong() }?.isSelected = true
                    selectedCardId = cardId.toLong()
                } else if (savedCards.isEmpty() || cardId != null) {
                    viewObjects.forEach { it.isSelected = it is CardItem }
                } else {
                    val firstCard = savedCards.firstOrNull()
                    if (firstCard != null) {
                        firstCard.isSelected = true
                        selectedCardId = firstCard.transactionId
                    }
                }
            }

            PaymentMethodKind.GOOGLE_PAY -> viewObjects.forEach { it.isSelected = it is CardItem }
            PaymentMethodKind.SBP_SBER -> viewObjects.forEach { it.isSelected = it is SbpItem }
            PaymentMethodKind.SBP_SAVED -> viewObjects.forEach { it.isSelected = it is SavedSbpItem }
        }

        viewState.showPaymentMethods(viewObjects)
    }

    /**
     * Keeps the banks whose package is among the installed applications; associateBy keeps only
     * the last bank for a repeated package name.
     */
    private fun getInstalledBanks(): List<Bank> {
        val installedPackages = context.packageManager.getInstalledApplications(0).map { it.packageName }
        return banks
                .associateBy { it.packageName }
                .filterKeys { installedPackages.contains(it) }
                .values
                .toList()
    }

    /**
     * NOTHING means no method came from the Bundle, so the last saved method for this gateway and
     * debt type is used; SBP becomes SBP_SAVED when a saved bank is usable; any other method from
     * the Bundle is kept.
     */
    private fun choosePaymentMethod(gateway: String, type: DebtType): PaymentMethodKind {
        return when (paymentMethod) {
            PaymentMethodKind.NOTHING -> model.getLastPaymentMethod(gateway, type)
            PaymentMethodKind.SBP -> if (getSavedSbpBank() != null) PaymentMethodKind.SBP_SAVED else PaymentMethodKind.SBP
            else -> paymentMethod
        }
    }

    private fun getMerchant(): ActiveMerchantsResponse.Merchant? {
        return paymentInfoResult?.merchants?.getOrNull(0)
    }

    /**
     * Thresholds in the same units as PaymentData.amount, checked by isRecurringPaymentAvailable.
     */
    private fun getRecurringPaymentLimit(): Long {
        return when (debtType) {
            DebtType.TAX -> 9000000L
            DebtType.FINE -> 3000000L
        }
    }

    /**
     * CARD_RECURRING without saved cards falls back to the plain card label.
     */
    private fun updatePaymentDescription(method: PaymentMethodKind) {
        paymentDescription = when (method) {
            PaymentMethodKind.CARD_RECURRING ->
                if (!recurringCards.isNullOrEmpty()) getRecurringCardLabel() else getCardLabel()
            PaymentMethodKind.NOTHING -> getCardLabel()
            PaymentMethodKind.SBP -> getSbpLabel()
            PaymentMethodKind.GOOGLE_PAY -> getGooglePayLabel()
            PaymentMethodKind.SBP_SBER -> getSbpSberLabel()
            PaymentMethodKind.SBP_SAVED -> getSbpSavedLabel()
        }
    }

    /**
     * Returns -1 when there is no name row; callers check the result with isValidIndex.
     */
    private fun findNameIndex(): Int {
        return items.indexOfFirst { it is NameObject }
    }

    private fun getCardLabel(): String {
        return context.getString(2132017962)
    }

    /**
     * The save card toggle shows only for a plain card payment on gateway "A3" with flag 294 or
     * "moneta" with flag 295, and only if the per-type save flag (259 for taxes, 252 for fines) is
     * on. The save SBP toggle shows for plain SBP while the methods list is on. isChecked copies
     * whichever save flag fits the current method. Example: "moneta" with 295 off hides the card
     * toggle even with 252 on.
     */
    private fun updateCheckboxState(gateway: String) {
        val isA3 = gateway == "A3" && featureManager.isEnabled(294)
        val isMoneta = gateway == "moneta" && featureManager.isEnabled(295)
        val saveCardFeature = when (debtType) {
            DebtType.TAX -> 259
            DebtType.FINE -> 252
        }
        val isCardSaveAvailable = featureManager.isEnabled(saveCardFeature) && (isA3 || isMoneta) &&
                paymentMethod == PaymentMethodKind.NOTHING
        val isSbpSaveAvailable = isPaymentMethodsListEnabled && paymentMethod == PaymentMethodKind.SBP

        checkboxState.textResId = getSaveTextRes()
        checkboxState.isCardMethod = isCardMethod()
        checkboxState.isVisible = isCardSaveAvailable || isSbpSaveAvailable
        checkboxState.isChecked = if (paymentMethod == PaymentMethodKind.SBP) {
            checkboxState.isSaveSbpChecked
        } else {
            checkboxState.isSaveCardChecked
        }
    }

    /**
     * Asks for the total of the selected ids with the partial amount (0 when none), writes it into
     * the amount row, then redraws the given position and the amount row. Errors are only logged,
     * so the previous total stays shown. The subscription is kept in commissionDisposable instead
     * of going through subscribeSingle.
     */
    private fun loadCommission(
            position: Int,
            amountItem: AmountVO,
            headerItem: PaymentsHeaderVO,
            selectedItems: List<PaymentVO>,
            debtType: DebtType
    ) {
        commissionDisposable?.dispose()

        val ids = selectedItems.map { it.id }
        val amount = partialAmount ?: 0L
        commissionDisposable = getAmountForOrdinancesUseCase
                .execute(GetAmountForOrdinancesUseCase.Params(ids, debtType, amount))
                .subscribeWith(object : DisposableSingleObserver<Long>() {
                    override fun onSuccess(total: Long) {
                        amountItem.totalDebtAmount = total
                        viewState.updateItem(items, position)
                        viewState.updateItem(items, items.indexOf(amountItem))
                    }

                    override fun onError(e: Throwable) {
                        e.logError()
                    }
                })
    }

    private fun setTitle() {
        viewState.setTitle(2132018939)
    }

    /**
     * Rebuilds the fine and order id fields from the selected rows, so later reloads and
     * isNothingToPay see only the selection; selected tax ids stay local and taxIds is left as it
     * was. The person is copied from the name row and the gateway falls back to "A3".
     */
    private fun createPaymentData(): PaymentData {
        fineIds = debtItems
                .filter { it.isSelected && it.type == PaymentData.DocumentType.FINE }
                .map { it.id }
        orderIds = debtItems
                .filter { it.isSelected && it.type == PaymentData.DocumentType.ORDER }
                .map { it.id }
        val selectedTaxIds = debtItems
                .filter { it.isSelected && it.type == PaymentData.DocumentType.TAX }
                .map { it.id }

        return PaymentData(
                fineIds,
                orderIds,
                selectedTaxIds,
                debtType,
                getPerson(findNameIndex()),
                fineTotal,
                orderTotal,
                getPaymentCode(),
                getMerchant(),
                getPayees(),
                isTaxIpFssp = isTaxIpFssp,
                partialAmount = partialAmount ?: 0L,
                from = fromScreen,
                recurringCardId = selectedCardId,
                saveCard = saveCardValue
        )
    }

    /**
     * installedBanks is refreshed only when bank data exists; otherwise the previous list, empty
     * at first, is sent.
     */
    private fun showSbpPayment(data: PaymentData, saveBank: Boolean, bank: Bank?) {
        if (banks.isNotEmpty()) {
            installedBanks = getInstalledBanks()
        }
        viewState.openSbp(SbpPaymentData(installedBanks, data, uinInfo), saveBank, bank)
    }

    /**
     * Orders come before fines and the result is cut to the first 120 ids. Example: 80 orders and
     * 50 fines send all 80 orders and the first 40 fines.
     */
    private fun collectIds(
            debtType: DebtType,
            fineIds: List<Long>,
            orderIds: List<Long>,
            taxIds: List<Long>,
    ): List<Long> {
        val result = mutableListOf<Long>()
        when (debtType) {
            DebtType.TAX -> result.addAll(taxIds)
            DebtType.FINE -> {
                result.addAll(orderIds)
                result.addAll(fineIds)
            }
        }

        return if (result.size > 120) result.subList(0, 120) else result
    }

    /**
     * Shows the server message of an ApiException, or a generic string when it has none; other
     * errors get a network message or a general one.
     */
    private fun onPaymentError(e: Throwable) {
        e.logError()
        val message = if (e is ApiException) {
            e.error.message ?: context.getString(2132019293)
        } else {
            context.getString(if (e.isNetworkError()) 2132017521 else 2132018391)
        }
        viewState.showError(message)
    }

    private fun getPaymentCode(): String {
        return paymentInfoResult?.paymentType ?: "A3"
    }

    /**
     * Shown once across launches: the preference is set right after showing, and nothing is shown
     * in the new flow or while the toggle is hidden.
     */
    private fun showSaveCardTooltip() {
        if (!preferencesManager.getBoolean("pref_prepay_save_card_tooltip_shown") &&
                checkboxState.isVisible && !isNewFlowEnabled) {
            viewState.showSaveCardTooltip()
            preferencesManager.putBoolean("pref_prepay_save_card_tooltip_shown", true)
        }
    }

    private fun onLoadError(e: Throwable) {
        viewState.dismissProgress()
        onPaymentError(e)
    }

    /**
     * Only for document loads. A different debt count shows one message, a different sum with the
     * same count shows the other, and equal totals show nothing. Example: previous (1300, 3)
     * against current (1300, 2) gives the count message.
     */
    private fun showAmountChangeMessage() {
        if (hasDocumentType()) {
            val messageRes = if (currentTotals.second != previousTotals.second) {
                2132018980
            } else {
                if (currentTotals.first == previousTotals.first) return
                2132018981
            }
            viewState.showMessage(messageRes)
        }
    }

    /**
     * Returns a new Person holding only the name, document and birth date of a filled row, and a
     * blank Person("") for an unfilled row or an invalid index.
     */
    private fun getPerson(index: Int): Person {
        return if (isValidIndex(index)) {
            val person = (items[index] as NameObject).person
            if (person.isFilled) Person(person.name, person.document, person.birthDate) else Person("")
        } else {
            Person("")
        }
    }

    /**
     * The saved card flow takes precedence over split payment; split payment is used only in the
     * new flow with the toggle on, and the regular card form otherwise.
     */
    private fun openCardPayment(data: PaymentData) {
        trackPaymentScreen(2132017949, debtItems, data.amount, checkboxState, debtType)
        if (isRecurringPaymentAvailable()) {
            viewState.openRecurringPayment(data, cardLabel, iconResId, uinInfo, isNewFlowEnabled && isSplitPaymentEnabled)
        } else if (isNewFlowEnabled && isSplitPaymentEnabled) {
            analyticsManager.logEvent(2132017945)
            viewState.openSplitPayment(data, uinInfo)
        } else {
            viewState.openCardPayment(data, uinInfo)
        }
    }

    private fun getRecurringCardLabel(): String {
        return context.getString(2132017966)
    }

    /**
     * The amount goes into the request as a ruble BigDecimal string; the returned task is handed
     * to the view, and its result comes back through onGooglePayResult.
     */
    private fun openGooglePay(data: PaymentData) {
        trackPaymentScreen(2132017957, debtItems, data.amount, checkboxState, debtType)

        val amount = data.amount.toBigDecimalRubles().toString()
        val request = PaymentDataRequest.fromJson(googlePaymentUtils.createPaymentDataRequest(amount, data.merchant?.gateway, data.merchant?.gatewayMerchantId))
        val task = googlePaymentsClient.loadPaymentData(request)
        viewState.openGooglePay(task)
    }

    /**
     * Returns a saved bank row only when a package name was saved, that package is installed, the
     * methods list is on, and the package is among the loaded SBP banks.
     */
    private fun getSavedSbpBank(): SavedSbpItem? {
        val savedPackage = preferencesManager.getString("pref_save_sbp_bank").takeIf { it.isNotEmpty() }
        val installedPackages = context.packageManager.getInstalledApplications(0).map { it.packageName }
        val matches = banks.firstOrNull {
            (it.packageName == savedPackage) &&
                    savedPackage.isNullOrEmpty().not()
        }

        return if (installedPackages.contains(savedPackage) && isPaymentMethodsListEnabled && matches != null) {
            SavedSbpItem(matches, false)
        } else {
            null
        }
    }

    /**
     * Passes the bank chosen in the methods list, which is null when no saved bank row was
     * clicked.
     */
    private fun openSbpSaved(paymentData: PaymentData) {
        trackPaymentScreen(2132018073, debtItems, paymentData.amount, checkboxState, debtType)
        showSbpPayment(paymentData, checkboxState.isSaveSbpChecked, selectedBank)
    }

    /**
     * With flag 461 off the banner is hidden at once; with it on the slot is shown while loading,
     * filled on success and hidden again on error.
     */
    private fun loadBanner() {
        if (isBannerEnabled) {
            viewState.setBannerVisible(true)
            interact(getBannerWidgetByScreenUseCase, GetBannerWidgetByScreenUseCase.BannerPlacement.PREPAY) {
                onStart(false) { viewState.setBannerVisible(true) }
                onSuccess(false) { banner -> viewState.showBanner(banner) }
                onError(false) { viewState.setBannerVisible(false) }
            }
        } else {
            viewState.setBannerVisible(false)
        }
    }

    /**
     * Needs stored paymentData; the SBP payment result is kept in sbpPaymentData and passed to the
     * view with that data. The start callback is empty, and a failed request is reported
     * through onPaymentError.
     */
    private fun requestSberPayment() {
        val data = paymentData
        if (data != null) {
            interact(paymentSbpUseCase, data) {
                onStart(false) { }
                onSuccess(false) { response ->
                    val result = SbpPaymentData(banks, data, uinInfo, response.paymentLink, response.paymentId, response.transactionId)
                    sbpPaymentData = result
                    viewState.openSberPay(result, data)
                }
                onError(false) { onPaymentError(it) }
            }
        }
    }

    private fun openSbpPayment(paymentData: PaymentData) {
        trackPaymentScreen(2132018072, debtItems, paymentData.amount, checkboxState, debtType)
        val saveBank = checkboxState.isVisible && checkboxState.isSaveSbpChecked
        val data = this.paymentData
        if (data != null) {
            showSbpPayment(data, saveBank, null)
        }
    }

    /**
     * Marks the name row as an error, disables paying, redraws and scrolls to it, returning true
     * to stop pay; with a filled payer or no name row it returns false.
     */
    private fun showNameError(index: Int): Boolean {
        if (isPersonNotFilled && isValidIndex(index)) {
            (items[index] as NameVO).isError = true
            viewState.setPayButtonEnabled(false)
            viewState.showItems(items)
            viewState.scrollToPosition(index)
            return true
        }
        return false
    }

    private fun getSbpLabel(): String {
        return context.getString(2132017967)
    }

    private fun openSbpSber(paymentData: PaymentData) {
        trackPaymentScreen(2132018074, debtItems, paymentData.amount, checkboxState, debtType)
        requestSberPayment()
    }

    /**
     * The payload key carries one of the keys from getCommissionAccompaniment; a missing key means
     * the description, which is shown only when the row has one. Any other value does nothing.
     */
    private fun onAmountClick(item: AmountVO, extras: Bundle) {
        when (extras.getString("commission_description_click", "commission_description")) {
            "commission_accompaniment" -> viewState.showAccompanimentDialog()
            "commission_accompaniment_tax" -> viewState.showAccompanimentDialog(true)
            "commission_description" -> item.description?.let(viewState::showCommissionDescription)
        }
    }

    private fun getSbpSavedLabel(): String {
        return context.getString(2132017968)
    }

    /**
     * Removes a card from recurringCards whenever a deletion is reported, ignoring ids of 0 or
     * below; the methods list rows change only on the next fillPaymentMethods.
     */
    private fun observeDeletedCards() {
        subscribeObservable(deleteBankCardSubject.getIdFlowable().toObservable(), object : DisposableObserver<Long>() {
            override fun onNext(value: Long) {
                if (value > 0L) removeRecurringCardById(value)
            }

            override fun onComplete() {}

            override fun onError(e: Throwable) {
                e.logError()
            }
        })
    }

    private fun getSbpSberLabel(): String {
        return context.getString(2132017969)
    }

    /**
     * A successful fines sync starts loadDocumentDebts and a sync that reports Error goes through
     * onLoadError; other results and stream errors are ignored.
     */
    private fun syncFines() {
        subscribeObservable(fineSyncModel.observeSync().asObservable(), object : DisposableObserver<FineSyncModel.SyncResult>() {
            override fun onNext(syncResult: FineSyncModel.SyncResult) {
                if (syncResult is FineSyncModel.SyncResult.Success) {
                    loadDocumentDebts()
                } else if (syncResult is FineSyncModel.SyncResult.Error) {
                    onLoadError(syncResult.error)
                }
            }

            override fun onComplete() {}

            override fun onError(e: Throwable) {}
        })
    }

    /**
     * A single document is used only when not paying all taxes; the resulting tax ids are loaded
     * as a refresh with the partial amount.
     */
    private fun loadTaxes(isFullPayment: Boolean, taxDocument: Tax.Document?, amount: Long?) {
        val taxesSingle = if (!isFullPayment && taxDocument != null) {
            model.getDocumentTaxes(taxDocument)
        } else {
            model.getAllTaxes()
        }

        subscribeSingle(taxesSingle, object : DisposableSingleObserver<List<Long>>() {
            override fun onStart() {
                viewState.showLoader()
            }

            override fun onSuccess(result: List<Long>) {
                taxIds = result
                loadPaymentInfo(DebtType.TAX, emptyList(), emptyList(), result, true, amount)
            }

            override fun onError(e: Throwable) {
                viewState.dismissProgress()
                onPaymentError(e)
            }
        })
    }

    /**
     * Records the totals of the current ids before starting the sync; they are compared with the
     * post-sync totals after loadDocumentDebts.
     */
    private fun loadFinesAndOrders(fineIds: List<Long>, orderIds: List<Long>) {
        subscribeSingle(
                model.getDebtsTotals(fineIds, orderIds),
                object : DisposableSingleObserver<Pair<Long, Int>>() {
                    override fun onStart() {
                        viewState.showLoader()
                    }

                    override fun onSuccess(totals: Pair<Long, Int>) {
                        currentTotals = totals
                        syncFines()
                    }

                    override fun onError(e: Throwable) {
                        viewState.dismissProgress()
                        onPaymentError(e)
                    }
                }
        )
    }

    private fun getSaveTextRes(): Int {
        return when (paymentMethod) {
            PaymentMethodKind.SBP -> 2132018963
            else -> 2132018961
        }
    }

    fun onHelpClick() {
        analyticsManager.logEvent(2132017965)
        viewState.openHelp()
    }

    fun onCloseClick() {
        viewState.showCardForm()
    }

    /**
     * The fines preload source comes first and shows retry; otherwise a known UIN is shown, and
     * without one the view refreshes.
     */
    fun showPaymentScreen() {
        if (isFromFinesPreload) {
            viewState.showRetry()
        } else {
            val uin = uinInfo
            if (uin != null) {
                viewState.showUin(uin)
            } else {
                viewState.refresh()
            }
        }
    }

    fun onAuthClick() {
        viewState.openAuth()
    }

    fun getNotificationHandler(): NotificationHelper = notificationHelper

    fun onRefresh() {
        viewState.refresh()
    }

    /**
     * Dispatches a row click by its type; clicks on rows of other types are ignored.
     */
    fun onItemClick(item: Any, payload: Bundle) {
        when (item) {
            is PersonVO -> replaceNameItem(item)
            is NameVO -> trackNameClick()
            is AmountVO -> onAmountClick(item, payload)
            is PaymentsHeaderVO -> onHeaderClick(item)
            is PaymentVO -> onDebtItemClick(item, payload)
            is DetailsToggleVO -> onDetailsToggle(item)
        }
    }

    /**
     * Public entry to loadCommission with the same arguments; position is the row redrawn together
     * with the amount row.
     */
    fun requestCommission(
            position: Int,
            amountObject: AmountVO,
            headerObject: PaymentsHeaderVO,
            selectedIds: List<PaymentVO>,
            debtType: DebtType
    ) {
        loadCommission(position, amountObject, headerObject, selectedIds, debtType)
    }

    /**
     * For SBP only the in-memory flag changes. For any other method the card flag changes and the
     * choice is stored per debt type with a marker that the user chose, so updateSaveCardState
     * honors it over the flags on later loads.
     */
    fun onSaveCardChecked(isChecked: Boolean) {
        when (paymentMethod) {
            PaymentMethodKind.SBP -> checkboxState.isSaveSbpChecked = isChecked
            else -> {
                checkboxState.isSaveCardChecked = isChecked
                when (debtType) {
                    DebtType.TAX -> {
                        preferencesManager.putBoolean("pref_save_card_click_for_taxes", true)
                        preferencesManager.putBoolean("pref_save_card_value_for_taxes", isChecked)
                    }
                    DebtType.FINE -> {
                        preferencesManager.putBoolean("pref_save_card_click_for_fines", true)
                        preferencesManager.putBoolean("pref_save_card_value_for_fines", isChecked)
                    }
                }
            }
        }
    }

    /**
     * Resolves the title and icon for a chosen method, sets the selected card, applies the method,
     * and then updates either the methods list or the single details row. resetToCard turns the
     * local method into NOTHING when a saved card or Google Pay cannot be used, so
     * applyPaymentMethod receives NOTHING in that case.
     */
    fun selectPaymentMethod(paymentMethod: PaymentMethodKind, cardId: String?) {
        var method = paymentMethod

        fun resetToCard() {
            method = PaymentMethodKind.NOTHING
            selectedCardId = null
        }

        // Defaults used for a plain card and for every reset case.
        var title = context.getString(2132018971)
        var iconRes: Int? = 2131231041
        selectedCardId = null

        when (method) {
            PaymentMethodKind.NOTHING,
            PaymentMethodKind.SBP_SAVED -> selectedCardId = null
            PaymentMethodKind.SBP -> {
                selectedCardId = null
                title = context.getString(2132018964)
                iconRes = null
            }
            // A non-empty cardId uses that card only if it exists and has a number; otherwise the
            // defaults stay and the method remains CARD_RECURRING with no card id. A null cardId
            // takes the first card, and an empty string or an empty list resets to a plain card.
            // cardLabel and iconResId are kept for the saved card flow.
            PaymentMethodKind.CARD_RECURRING -> {
                val cards = recurringCards
                if (cards != null) {
                    if (!cardId.isNullOrEmpty()) {
                        // Saved card ids are compared with cardId directly and converted with
                        // toLong when stored.
                        val card = cards.firstOrNull { it.id == cardId }
                        val number = card?.number
                        if (card != null && !number.isNullOrEmpty()) {
                            title = getCardNameLabel(number.lastDigits())
                            iconRes = if (isCardFormatFeatureEnabled) {
                                getCardIconByPaymentSystem(card.paymentSystem)
                            } else {
                                getCardIconByNumber(number)
                            }
                            selectedCardId = cardId.toLong()
                        }
                    } else if (cards.isNotEmpty() && cardId == null) {
                        val firstCard = cards.first()
                        title = getCardNameLabel(firstCard.number.lastDigits())
                        iconRes = if (isCardFormatFeatureEnabled) {
                            getCardIconByPaymentSystem(firstCard.paymentSystem)
                        } else {
                            getCardIconByNumber(firstCard.number)
                        }
                        selectedCardId = firstCard.id.toLong()
                    } else {
                        resetToCard()
                    }

                    cardLabel = title
                    iconResId = iconRes
                } else {
                    resetToCard()
                }
            }
            PaymentMethodKind.GOOGLE_PAY -> {
                if (isGooglePayAvailable && paymentTypes.paymentTypes.contains(PaymentType.GOOGLEPAY)) {
                    title = context.getString(2132018942)
                    iconRes = 2131231197
                } else {
                    resetToCard()
                }
            }
            PaymentMethodKind.SBP_SBER -> {
                selectedCardId = null
                title = context.getString(2132018970)
                iconRes = 2131231224
            }
        }

        applyPaymentMethod(method)

        if (isPaymentMethodsListEnabled) {
            selectPaymentMethodItem(method, cardId)
        } else {
            viewState.setPaymentDetails(title, iconRes)
        }

        showSaveCardTooltip()
    }

    fun setArguments(arguments: Bundle?) {
        this.arguments = arguments
    }

    /**
     * Changes only the flag read by openCardPayment and applyPaymentMethod, and sends an on or off
     * event.
     */
    fun onSplitPaymentToggle(enabled: Boolean) {
        isSplitPaymentEnabled = enabled

        val eventAction = if (enabled) {
            2132017944
        } else {
            2132017943
        }

        analyticsManager.logEvent(eventAction)
    }

    /**
     * Does nothing until saved cards have loaded.
     */
    fun showPaymentMethodsList() {
        val cards = recurringCards ?: return
        viewState.showDebtsList(paymentInfoResult?.paymentType ?: "A3", paymentTypes.savedPaymentTypes, cards)
    }

    /**
     * Needs paymentData from an earlier pay; cancels with the given card and that data's
     * transaction id, reporting failures like other payment errors.
     */
    fun cancelPayment(cardId: Int) {
        val data = paymentData ?: return
        interact(cancelPaymentUseCase, CancelPaymentUseCase.Params(cardId, data.debtType)) {
            onSuccess { }
            onError { onPaymentError(it) }
        }
    }

    fun onPayClick() {
        viewState.hideKeyboard()
        val category = if (debtType == DebtType.FINE) AnalyticsManager.Category.FINES else AnalyticsManager.Category.TAXES

        val params = mapOf(
                context.getString(2132017955) to "",
                "category" to category.value,
                context.getString(2132017958) to isPersonFilledForCommission
        )

        analyticsManager.logEvent(2132017954, params)
        pay()
    }

    /**
     * The event is sent only when the caller gives an action name; the link always opens.
     */
    fun onLinkClick(link: String, eventAction: String?) {
        if (eventAction != null) {
            analyticsManager.logEvent(
                    eventAction,
                    mapOf("value" to context.getString(2132017707))
            )
        }

        viewState.openLink(link)
    }

    /**
     * Clears every row's selection and the chosen SBP bank before applying the clicked row. For
     * the combined row the payload says which side was picked, and the row's own flag is set only
     * for the card side. Other row types leave paymentMethod unchanged while all rows end up
     * unselected.
     */
    fun onPaymentMethodClick(item: Any, payload: Bundle) {
        viewObjects.forEach { it.isSelected = false }
        selectedBank = null

        when (item) {
            is CardItem -> {
                paymentMethod = PaymentMethodKind.NOTHING
                item.isSelected = true
            }
            is SbpItem -> {
                paymentMethod = PaymentMethodKind.SBP
                item.isSelected = true
            }
            is SavedCardItem -> {
                paymentMethod = PaymentMethodKind.CARD_RECURRING
                selectedCardId = item.transactionId
                item.isSelected = true
            }
            is SavedSbpItem -> {
                paymentMethod = PaymentMethodKind.SBP_SAVED
                selectedBank = item.bank
                item.isSelected = true
            }
            is CardAndSbpItem -> {
                val isCardSelected = payload.getBoolean("is_card_selected")
                item.isSelected = isCardSelected
                paymentMethod =
                        if (isCardSelected) PaymentMethodKind.NOTHING else PaymentMethodKind.SBP
            }
        }

        applyPaymentMethod(paymentMethod)
        viewState.showPaymentMethods(viewObjects)
    }

    fun onPaymentCancelled() {
        analyticsManager.logEvent(2132017947)
        viewState.closePaymentScreen()
    }

    /**
     * Completes the Google Pay flow on the stored paymentData by adding the token parsed from the
     * JSON and marking the type before showing the result.
     */
    fun onGooglePayResult(json: String) {
        val data = paymentData?.copy(paymentSystem = "GOOGLEPAY")
        if (data != null) {
            data.googlePayToken = googlePaymentUtils.getPaymentToken(json)
            paymentData = data
            viewState.showResult(data, uinInfo)
        }
    }

    /**
     * setArguments must be called before the view attaches; with no Bundle or an empty one nothing
     * loads. Flags are read first because load callbacks use them, and readArguments must run
     * before reloadDebts picks its path. Opening from a notification can add a forced reload.
     */
    override fun onFirstViewAttach() {
        initFeatureFlags()

        val extras = arguments
        if (extras != null && !extras.isEmpty) {
            readArguments(extras)
            extras.handleNotificationOpen(notificationModel, notificationHelper) { reloadWithForce() }
            extras.trackSource(analyticsManager)
            setTitle()
            reloadDebts()
            observeDeletedCards()
            loadBanner()
        }
    }

    /**
     * The value strings are the stored form of each method; fromValue maps any unknown string to
     * NOTHING.
     */
    enum class PaymentMethodKind(val value: String) {
        GOOGLE_PAY("google_pay"),
        CARD_RECURRING("card_recurring"),
        SBP("sbp"),
        SBP_SBER("sbp_sber"),
        SBP_SAVED("sbp_saved"),
        NOTHING("nothing");

        companion object {
            fun fromValue(value: String): PaymentMethodKind {
                return values().firstOrNull { it.value == value } ?: NOTHING
            }
        }
    }

    /**
     * Mutable toggle state shared by the save card and save SBP toggles: isChecked copies the flag
     * that fits the current method, and isVisible decides whether either save flag is reported or
     * stored.
     */
    class PaymentOptionsState(
            var isVisible: Boolean,
            var isSaveCardChecked: Boolean,
            var isSaveSbpChecked: Boolean,
            var isCardMethod: Boolean,
            var textResId: Int,
            var isChecked: Boolean,
    )
}
