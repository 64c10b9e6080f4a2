/*
 * Keeps one number, input, with its unit, orderType, and derives every shown value from them.
 * sumInKopecks and milliliters convert through the fuel price, and showValues pushes both values,
 * the limit message and the confirm state to the view after each change. Switching units converts
 * the current amount, so the order stays about the same. The FULL key switches to litres at the
 * default tank volume. Confirming hands the derived sum and volume to the payment screen, and
 * payment outcomes come back through onPaymentResult and onPaymentError.
 */
package ru.syredex.android.carbox.meldetro.before_payment.calculation

import analytics.AnalyticsManager
import app.format.StringProvider
import carbox.prefs.FuelPreferences
import moxy.InjectViewState
import ru.syredex.android.R
import ru.syredex.android.carbox.meldetro.after_payment.PaymentScreenArgs
import ru.syredex.android.carbox.meldetro.after_payment.info.OrderType
import ru.syredex.android.carbox.meldetro.before_payment.CalculationScreenArgs
import ru.syredex.android.carbox.meldetro.payment.check.PaymentArgs
import ru.syredex.android.common.mvp.BasePresenter
import views.BenzuberCalculationView

/**
 * The keypad of a fuel order: the user types whole roubles or whole litres, the other value follows
 * from the fuel price. An amount above the station's limit cannot be confirmed.
 */
@InjectViewState
class MeldetroCalculationPresenter(
    private val analyticsManager: AnalyticsManager,
    private val stringProvider: StringProvider,
    private val fuelPreferences: FuelPreferences,
) : BasePresenter<BenzuberCalculationView>() {

    /**
     * ZERO to NINE must stay first and in order: onDigitClick adds the ordinal as the digit, so
     * ONE appends 1.
     */
    enum class DigitKey { ZERO, ONE, TWO, THREE, FOUR, FIVE, SIX, SEVEN, EIGHT, NINE, FULL, BACKSPACE }

    /**
     * The ordinal indexes the four-entry slot lists: FIRST picks 500 roubles in money mode or 10
     * litres in litre mode.
     */
    enum class FuelSlot { FIRST, SECOND, THIRD, FOURTH }

    private lateinit var args: CalculationScreenArgs

    /**
     * The screen starts in money mode with an empty amount.
     */
    private var orderType = OrderType.MONEY

    /** Whole roubles or whole litres, depending on [orderType]. */
    private var input = 0L

    fun setArgs(args: CalculationScreenArgs) {
        this.args = args
    }

    override fun onFirstViewAttach() {
        analyticsManager.trackScreen(R.string.meldetro_page_calculation)
        viewState.setTitle(stringProvider.getFormattedString(R.string.meldetro_calculation_title, args.columnName))
        viewState.showFuel(
            args.fuelName,
            stringProvider.getFormattedString(
                R.string.meldetro_check_payment_fuel_price,
                stringProvider.toAmount(args.fuelPrice, false),
            ),
        )
        showOrderType()
    }

    fun onDigitClick(key: DigitKey) {
        when (key) {
            // Integer division drops the last digit: 123 becomes 12, and 0 stays 0.
            DigitKey.BACKSPACE -> input /= 10
            DigitKey.FULL -> {
                orderType = OrderType.LITERS
                // defaultTankValue is taken as milliliters and truncated to whole litres: 45500
                // gives 45.
                input = fuelPreferences.defaultTankValue / MILLILITERS_IN_LITER
                showOrderType()
                // showOrderType already relabels the slots and calls showValues, so the shared
                // showValues call below is skipped.
                return
            }
            else -> if (input < MAX_INPUT) input = input * 10 + key.ordinal
        }
        showValues()
    }

    fun onSlotClick(slot: FuelSlot) {
        // The slot value replaces input in the current unit; orderType does not change.
        input = slots()[slot.ordinal]
        showValues()
    }

    fun onMoneyClick() {
        if (orderType == OrderType.MONEY) return
        // Converts through the litre sum and truncates kopecks: 7 litres at 5,299 kopecks is
        // 37,093 kopecks, so input becomes 370 roubles.
        input = sumInKopecks() / KOPECKS_IN_RUBLE
        orderType = OrderType.MONEY
        showOrderType()
    }

    fun onLitersClick() {
        if (orderType == OrderType.LITERS) return
        // Converts through milliliters and truncates: 500 roubles at 5,299 kopecks per litre is
        // 50,000 × 1000 / 5,299 = 9,435 ml, so input becomes 9 litres. Switching back and forth
        // can therefore shrink the amount.
        input = milliliters() / MILLILITERS_IN_LITER
        orderType = OrderType.LITERS
        showOrderType()
    }

    fun onConfirmClick() {
        analyticsManager.logEvent(R.string.meldetro_event_calculation_confirm, mapOf("order_type" to orderType.value))
        // Confirm stays disabled after navigating; only a later showValues, such as the one in
        // onPaymentError, can turn it on again.
        viewState.setConfirmEnabled(false)
        viewState.showPaymentScreen(
            PaymentScreenArgs(
                stationId = args.stationId,
                columnId = args.columnId,
                columnName = args.columnName,
                fuelId = args.fuelId,
                fuelName = args.fuelName,
                fuelPriceInKopecks = args.fuelPrice,
                orderType = orderType,
                fuelingType = args.fuelingType,
                milliliters = milliliters(),
                sumInKopecks = sumInKopecks(),
            )
        )
    }

    fun onPaymentResult(paymentArgs: PaymentArgs) {
        viewState.openPayment(paymentArgs)
    }

    fun onPaymentError() {
        // Re-evaluates the amount, which turns confirm back on when the sum is positive and within
        // the limit.
        showValues()
    }

    fun onBackClick() {
        viewState.popBackStack()
    }

    fun onCloseClick() {
        viewState.notifyParent()
    }

    private fun showOrderType() {
        val labels = slots().map { value ->
            when (orderType) {
                // Money slots are roubles, so they are scaled to kopecks for toAmount: 500 becomes
                // 50,000.
                OrderType.MONEY -> stringProvider.toAmount(value * KOPECKS_IN_RUBLE, true)
                OrderType.LITERS -> stringProvider.getFormattedString(R.string.meldetro_calculation_liters, value)
            }
        }
        // The view takes exactly four labels, so both slot lists must keep four entries or this
        // indexing breaks.
        viewState.setKeyLabels(labels[0], labels[1], labels[2], labels[3])
        when (orderType) {
            OrderType.MONEY -> viewState.focusMoneyValue()
            OrderType.LITERS -> viewState.focusLitersValue()
        }
        showValues()
    }

    private fun showValues() {
        val sum = sumInKopecks()
        // A zero sum shows blank fields in grey instead of zeros.
        viewState.setMoneyValue(if (sum == 0L) "" else (sum / KOPECKS_IN_RUBLE).toString())
        viewState.setLitersValue(if (sum == 0L) "" else formatLiters(milliliters()))
        viewState.setUnitsType(if (sum == 0L) R.color.grey_light else R.color.textColorPrimary)

        // Over the limit only when 1 ≤ maxTotalPrice < sum. A limit of 0 never blocks; with a
        // limit of 150,000 kopecks, a sum of 150,000 passes and 150,100 does not.
        val overLimit = args.maxTotalPrice in 1 until sum
        if (overLimit) {
            viewState.showMessage(
                stringProvider.getFormattedString(
                    R.string.meldetro_calculation_limit,
                    stringProvider.toAmount(args.maxTotalPrice, true),
                ),
                R.color.textColorError,
            )
        }
        // Hides the message again once the sum is back within the limit.
        viewState.setMessageVisible(overLimit)
        viewState.setConfirmEnabled(sum > 0 && !overLimit)
    }

    private fun sumInKopecks(): Long = when (orderType) {
        OrderType.MONEY -> input * KOPECKS_IN_RUBLE
        // Litres times kopecks per litre: 20 litres at 5,299 is 105,980 kopecks.
        OrderType.LITERS -> input * args.fuelPrice
    }

    private fun milliliters(): Long = when (orderType) {
        // A zero fuel price gives 0 ml instead of a division by zero; otherwise the volume is
        // truncated to whole milliliters.
        OrderType.MONEY -> if (args.fuelPrice == 0L) 0 else sumInKopecks() * MILLILITERS_IN_LITER / args.fuelPrice
        OrderType.LITERS -> input * MILLILITERS_IN_LITER
    }

    private fun formatLiters(milliliters: Long): String =
        String.format(java.util.Locale("ru"), "%.2f", milliliters / MILLILITERS_IN_LITER.toDouble())

    private fun slots(): List<Long> = when (orderType) {
        OrderType.MONEY -> MONEY_SLOTS
        OrderType.LITERS -> LITER_SLOTS
    }

    private companion object {
        const val KOPECKS_IN_RUBLE = 100L
        const val MILLILITERS_IN_LITER = 1000L
        const val MAX_INPUT = 9_999L
        /**
         * Whole roubles, shown as money slot labels.
         */
        val MONEY_SLOTS = listOf(500L, 1000L, 1500L, 2000L)
        /**
         * Whole litres, shown as litre slot labels.
         */
        val LITER_SLOTS = listOf(10L, 20L, 30L, 40L)
    }
}
