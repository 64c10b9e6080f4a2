/*
 * Drives a fuel payment-method screen: it loads payment types, turns them into selectable items
 * with a fee, tracks the chosen one and shows a sum summary. On continue it either fetches SBP
 * banks for the user to pick or creates an order and opens payment right away. setScreenArgs must
 * run before the first view attach, because building items, summaries and payment arguments all
 * read the lateinit args. The item list is rebuilt on each selection rather than mutated, and
 * selectedPaymentType and selectedBank carry the choice into order creation.
 */
package ru.syredex.android.carbox.meldetro.payment.types

import analytics.AnalyticsManager
import items.PaymentTypeItem
import orders.CreateOrderUseCase
import app.di2.ItemsSource
import meldetro.payment.types.MeldetroPaymentTypeView
import meldetro.payment.types.PaymentTypesRepository
import ru.syredex.android.R
import ru.syredex.android.carbox.meldetro.after_payment.PaymentScreenArgs
import ru.syredex.android.carbox.meldetro.after_payment.success.email.MeldetroEmailFormArgs
import ru.syredex.android.carbox.meldetro.entity.MeldetroPaymentType
import ru.syredex.android.carbox.meldetro.entity.CreateMeldetroOrderResponse
import ru.syredex.android.carbox.meldetro.payment.check.PaymentArgs
import ru.syredex.android.carbox.meldetro.payment.sbp_banks.VelriZaScreenArgs
import ru.syredex.android.common.mvp.BasePresenter
import ru.syredex.android.common.network.response.Bank
import sbp.GetSbpBanksUseCase
import app.format.StringProvider
import app.ui.CardNameResolver
import utils.applyPercent
import ui.formatRubles
import app.ui.ignoreError
import app.ui.take4

class MeldetroPaymentTypePresenter(
    private val stringProvider: StringProvider,
    private val getPaymentTypesUseCase: PaymentTypesRepository,
    private val createOrderUseCase: CreateOrderUseCase,
    private val getVelriZaUseCase: GetSbpBanksUseCase,
    private val packageWrapper: ItemsSource,
    private val analyticsManager: AnalyticsManager,
) : BasePresenter<MeldetroPaymentTypeView>() {

    /**
     * Replaced as a whole on each change; its isSelected flags decide which method
     * onContinueClicked uses.
     */
    private var paymentTypes = listOf<PaymentTypeItem>()
    /**
     * Set from the loaded default item or by onItemClick, and read by toPaymentArgs, analytics and
     * onBankSelected, so it must be assigned before any of them runs.
     */
    private lateinit var selectedPaymentType: PaymentTypeItem
    /**
     * Stays null until onBankSelected stores a bank, and is passed as it stands into PaymentArgs.
     */
    private var selectedBank: Bank? = null
    private lateinit var args: PaymentScreenArgs

    private fun loadPaymentTypes() {
        interact(getPaymentTypesUseCase) {
            onSuccess { response ->
                paymentTypes = response.toPaymentTypeItems()
                viewState.showPaymentTypes(paymentTypes)
                // first throws if no loaded type has isDefault true, since that flag is the only
                // source of the initial selection.
                selectedPaymentType = paymentTypes.first { it.isSelected }
                showPaymentSummary(selectedPaymentType)
                viewState.showMessage(stringProvider.getString(R.string.message_success))
            }
            onError { throwable ->
                viewState.showMessage(stringProvider.getString(R.string.message_error_default))
                ignoreError(throwable)
            }
        }
    }

    private fun List<MeldetroPaymentType>.toPaymentTypeItems(): List<PaymentTypeItem> {
        return map { paymentType ->
            val (iconRes, title) = when (paymentType.method) {
                MeldetroPaymentType.Method.SBP ->
                    R.drawable.bg_sbp to stringProvider.getString(R.string.sberpay_name)
                MeldetroPaymentType.Method.CARD_RECURRENT ->
                    getCardIconRes(paymentType.cardNumber) to getCardTitle(paymentType.cardNumber)
                MeldetroPaymentType.Method.CARD ->
                    R.drawable.bg_card_blank to stringProvider.getString(R.string.message_action_pay_another_card)
            }
            PaymentTypeItem(
                iconRes = iconRes,
                isSelected = paymentType.isDefault ?: false,
                title = title,
                fee = calculateFee(args, paymentType.feePercent),
                paymentType = paymentType,
            )
        }
    }

    private fun getCardIconRes(cardNumber: String?): Int {
        return if (cardNumber == null) {
            R.drawable.bg_card_blank
        } else {
            CardNameResolver.iconRes(cardNumber)
        }
    }

    /**
     * Falls back to the saved-card action text whenever take4 returns null.
     */
    private fun getCardTitle(cardNumber: String?): String {
        val mask = take4(cardNumber)
        return if (mask != null) {
            stringProvider.getFormattedString(
                R.string.title_bonus_program_card,
                mask
            )
        } else {
            stringProvider.getString(R.string.message_action_use_saved_card)
        }
    }

    private fun loadVelriZa() {
        interact(getVelriZaUseCase) {
            onSuccess { response ->
                val data = filterBanksByName(response)
                val args = VelriZaScreenArgs(data)
                viewState.openVelriZa(args)
                viewState.showMessage(stringProvider.getString(R.string.message_success))
            }
            onError { throwable ->
                viewState.showMessage(stringProvider.getString(R.string.message_error_default))
                ignoreError(throwable)
            }
        }
    }

    // Banks are ordered by the order of the package wrapper's entries.
    private fun filterBanksByName(banks: List<Bank>): List<Bank> {
        // Example: wrapper names [A, B] and banks [B, A, C] give [A, B]; C is dropped, and a name
        // shared by two banks adds both.
        return buildList {
            packageWrapper.items.forEach { bankName ->
                banks.filterTo(this) { bank -> bankName == bank.packageName }
            }
        }
    }

    /**
     * Builds the order from the screen args and the given type; on success the response is merged
     * with the same args into PaymentArgs for the view.
     */
    private fun startOrder(paymentType: MeldetroPaymentType) {
        val params = CreateOrderUseCase.Params(args, paymentType)
        interact(createOrderUseCase, params) {
            onSuccess { response ->
                val args = response.toPaymentArgs()
                viewState.openPayment(args)
                viewState.showMessage(stringProvider.getString(R.string.message_success))
            }
            onError { throwable ->
                viewState.showMessage(stringProvider.getString(R.string.message_error_default))
                ignoreError(throwable)
            }
        }
    }

    /**
     * Fuel and sum fields come from the screen args, the order id and number come from the
     * response, and the method and bank come from the presenter's current selection.
     */
    private fun CreateMeldetroOrderResponse.toPaymentArgs(): PaymentArgs {
        return PaymentArgs(
            columnName = args.columnName,
            fuelName = args.fuelName,
            fuelPriceInKopecks = args.fuelPriceInKopecks,
            fuelingType = args.fuelingType,
            milliliters = args.milliliters,
            sumInKopecks = args.sumInKopecks,
            method = selectedPaymentType.paymentType.method,
            orderId = orderId,
            bank = selectedBank,
            orderNumber = orderNumber,
        )
    }

    /**
     * The item equal to the clicked one gains the flag and the previously selected one loses it,
     * so only one item stays selected before the list is re-sent to the view.
     */
    private fun updatePaymentTypeSelection(newSelection: PaymentTypeItem) {
        paymentTypes = paymentTypes.map { state ->
            when {
                state == newSelection -> state.copy(isSelected = true)
                state.isSelected -> state.copy(isSelected = false)
                else -> state
            }
        }
        viewState.showPaymentTypes(paymentTypes)
    }

    private fun showPaymentSummary(paymentTypeState: PaymentTypeItem) {
        // Amounts are in kopecks; the summary shows the sum minus this item's fee, and the second
        // text argument is empty when the fee is zero.
        val sum = args.sumInKopecks
        val fee = paymentTypeState.fee
        val feeText =
            if (fee > 0) fee.formatRubles(stringProvider, false)
            else ""
        val summary = (sum - fee).formatRubles(
            stringProvider,
            false,
        )
        val text = stringProvider.formatWithTwoArgs(
            R.string.message_payment_summary,
            summary,
            feeText,
        )
        viewState.showSummary(text)
    }

    private fun calculateFee(args: PaymentScreenArgs, feePercent: Int): Long {
        // For example, a feePercent of 2 becomes 0.02 and is applied to the kopeck sum by
        // applyPercent.
        val percent = feePercent / 100.0
        return args.sumInKopecks.applyPercent(percent)
    }

    private fun trackSelectedPaymentType() {
        val method = stringProvider.getString(R.string.param_method)
        val value = selectedPaymentType.paymentType.method.value
        analyticsManager.logEvent(
            R.string.event_payment_type_selected,
            mapOf(method to value)
        )
    }

    private fun trackEvent(id: Int) {
        analyticsManager.logEvent(id)
    }

    /**
     * Must be called before the view first attaches, because other methods read args without
     * checking it.
     */
    fun setScreenArgs(args: PaymentScreenArgs) {
        this.args = args
    }

    fun onCloseClicked() {
        trackEvent(R.string.event_payment_types_cancelled)
        viewState.close()
    }

    fun reloadPaymentTypes() {
        loadPaymentTypes()
    }

    /**
     * Clicks on other item kinds and on the already selected item are ignored, so the list and
     * summary are rebuilt only on a real change.
     */
    fun onItemClick(item: Any) {
        if (item !is PaymentTypeItem) return
        if (item.isSelected) return

        selectedPaymentType = item
        updatePaymentTypeSelection(item)
        showPaymentSummary(item)
    }

    /**
     * The event is logged only after an item is found selected, since the method returns early
     * otherwise; for SBP, order creation waits for onBankSelected.
     */
    fun onContinueClicked() {
        val selectedItem = paymentTypes.firstOrNull { it.isSelected } ?: return
        trackSelectedPaymentType()

        when (selectedItem.paymentType.method) {
            MeldetroPaymentType.Method.SBP -> loadVelriZa()
            else -> startOrder(selectedItem.paymentType)
        }
    }

    /**
     * The bank may be null; it is stored before the order starts so that toPaymentArgs can include
     * it.
     */
    fun onBankSelected(bank: Bank?) {
        selectedBank = bank
        startOrder(selectedPaymentType.paymentType)
    }

    fun onEmailClicked() {
        viewState.openEmailForm(MeldetroEmailFormArgs(false))
    }

    /**
     * Logs the opened event and loads the types once, on the first attachment of a view.
     */
    override fun onFirstViewAttach() {
        trackEvent(R.string.event_payment_types_opened)
        loadPaymentTypes()
    }
}
