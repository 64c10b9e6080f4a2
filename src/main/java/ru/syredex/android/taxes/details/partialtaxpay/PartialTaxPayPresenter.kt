/*
 * Presenter for entering a partial tax payment. It suggests two rounded part amounts plus the full
 * total, updates the remainder as the user types, and validates the final amount before opening
 * prepayment. All amounts are kopecks held as Long. setTotalAmount and setLimitAmount must be
 * called before the first view attach, because onFirstViewAttach reads them to build the
 * suggestions, the hint and the button-name map that later feeds analytics.
 */
package ru.syredex.android.taxes.details.partialtaxpay

import android.content.Context
import androidx.annotation.StringRes
import app.payment3.PaymentView
import ui.parseMoneyToKopecks
import ui.toMoneyString
import ui.removeSpaces
import ui.replaceCommaWithDot
import ui.toAmountString
import analytics.AnalyticsManager
import coroutine.CoroutineDispatcherProvider
import ru.syredex.android.R
import ru.syredex.android.common.mvp.moxy.coroutine.BaseCoroutinePresenter
import java.math.BigDecimal
import java.math.RoundingMode

class PartialTaxPayPresenter(
    coroutineDispatcherProvider: CoroutineDispatcherProvider,
    private val context: Context,
    private val analyticsManager: AnalyticsManager
) : BaseCoroutinePresenter<PaymentView>(coroutineDispatcherProvider) {

    companion object {
        private const val ROUND_TO = 50_000L
    }

    private var totalAmount: Long = 0
    /**
     * Minimum payment, and also the smallest positive remainder allowed. A value of zero or less
     * turns off the limit checks in validateAmount.
     */
    private var limitAmount: Long = 0
    private var amountButtons: Map<String, String> = emptyMap()

    /**
     * The upper suggestion is a quarter of the total, rounded up to ROUND_TO. It is dropped when
     * it equals the lower suggestion or would leave less than the limit unpaid. Example: a total
     * of 130_000 gives 32_500, which rounds to 50_000. That matches the lower suggestion of
     * 50_000, so the result is null.
     */
    private fun calcUpperAmount(totalAmount: Long, lowerAmount: Long?, limitAmount: Long): Long? {
        return totalAmount.roundUpToStep()
            .let { if (it == lowerAmount) null else it } // если верхняя и нижняя суммы равны
            ?.takeIf { totalAmount - it >= limitAmount }
    }

    /**
     * The lower suggestion is a tenth of the total, rounded up to ROUND_TO and raised to at least
     * the limit. Example: a total of 1_000_000 with a limit of 30_000 gives 100_000, which is kept
     * because 900_000 would remain.
     */
    private fun calcLowerAmount(totalAmount: Long, limitAmount: Long): Long? {
        return totalAmount.roundUpToStep(by = 10L, divisor = ROUND_TO)
            .coerceAtLeast(limitAmount)
            .takeIf { totalAmount - it >= limitAmount }
    }

    /**
     * Returns the input cut to two digits after the dot, or null when no cut is needed, so the
     * caller only rewrites the field when the text changes. Example: "12.345" gives "12.34".
     */
    private fun String.truncateToTwoDecimals(): String? {
        val decimalSeparatorIndex = this.indexOf('.')

        return if (decimalSeparatorIndex != -1 && this.substring(decimalSeparatorIndex + 1).length > 2) {
            this.slice(0..decimalSeparatorIndex + 2)
        } else {
            null
        }
    }

    // Divides by [by], then rounds the result up to a multiple of [divisor]
    private fun Long.roundUpToStep(by: Long = 4L, divisor: Long = ROUND_TO): Long {
        // The first divide has no scale, so its result must be an exact decimal; dividing by 4 or
        // 10 always gives one. Example: 1_000_000 divided by 4 is 250_000, which is exactly 5
        // steps, so it stays 250_000.
        return BigDecimal.valueOf(this).divide(BigDecimal.valueOf(by))
            .divide(BigDecimal.valueOf(divisor), 0, RoundingMode.UP)
            .multiply(BigDecimal.valueOf(divisor))
            .toLong()
    }

    private fun showErrorMessage(@StringRes messageRes: Int, arg: String? = null) {
        val message = if (arg != null) {
            context.getString(messageRes, arg)
        } else {
            context.getString(messageRes)
        }

        viewState.showInputAmountError(message)

        analyticsManager.logEvent(
            R.string.analytics_event_pay_invalid_partial_amount,
            mapOf(
                context.getString(R.string.analytics_param_error_amount) to message
            )
        )
    }

    private fun logTotalAmount() {
        analyticsManager.logEvent(
            R.string.analytics_event_pay_partial_total_amount,
            mapOf(
                context.getString(R.string.analytics_param_total_amount) to totalAmount
            )
        )
    }

    private fun logAmount(amount: Long) {
        analyticsManager.logEvent(
            R.string.analytics_event_pay_partial_amount,
            mapOf(
                context.getString(R.string.analytics_param_amount) to amount
            )
        )
    }

    fun validateAmount(inputAmount: String) {
        if (inputAmount.isBlank()) {
            showErrorMessage(R.string.partial_tax_pay_input_error_empty)
            return
        }

        val amount = inputAmount.parseMoneyToKopecks()
        when {
            limitAmount > 0 -> {
                val lessLimit = amount >= limitAmount
                val moreThanTotal = totalAmount - amount

                if (!lessLimit) {
                    showErrorMessage(R.string.partial_tax_pay_input_error_limit, limitAmount.toMoneyString(context))
                } else if (moreThanTotal in 1 until limitAmount) {
                    showErrorMessage(R.string.partial_tax_pay_input_error_total, moreThanTotal.toMoneyString(context))
                } else {
                    logAmount(amount)
                    viewState.openPartialPrepay(amount)
                }
            }

            // Without a limit, any positive amount is accepted.
            amount > 0 -> {
                logAmount(amount)
                viewState.openPartialPrepay(amount)
            }

            else -> {
                showErrorMessage(R.string.partial_tax_pay_input_error_min)
            }
        }
    }

    fun onAmountTextChanged(inputAmount: String) {
        if (inputAmount.isBlank() || inputAmount == ".") {
            return
        }

        var amount = inputAmount.parseMoneyToKopecks()
        // Input above the total is replaced by the total, so the shown remainder never drops below
        // zero.
        if (amount > totalAmount) {
            viewState.setAmount(totalAmount.toAmountString(context).replaceCommaWithDot())
            amount = totalAmount
        } else {
            inputAmount.truncateToTwoDecimals()?.let { viewState.setAmount(it) }
        }
        val remainderAmount = totalAmount - amount
        viewState.setRemainderAmount(remainderAmount.toMoneyString(context))
    }

    fun onAmountButtonClicked(buttonAmount: String) {
        // The button name is looked up by its displayed string. An amount not in the map is logged
        // without a name.
        val buttonName = amountButtons[buttonAmount]
        val analyticsMap = mutableMapOf<String, String>()

        buttonName.let { name ->
            if (name != null) {
                analyticsMap[context.getString(R.string.analytics_pay_partial_button_name)] = name
            }
        }

        analyticsManager.logEvent(
            R.string.analytics_event_pay_partial_button,
            analyticsMap
        )

        viewState.setAmount(buttonAmount.removeSpaces())
    }

    fun setTotalAmount(totalAmount: Long) {
        this.totalAmount = totalAmount
    }

    fun setLimitAmount(limitAmount: Long) {
        this.limitAmount = limitAmount
    }

    override fun onFirstViewAttach() {
        viewState.setRemainderAmount(totalAmount.toMoneyString(context))
        val lowerAmount = calcLowerAmount(totalAmount, limitAmount)
        val lowerAmountString = lowerAmount?.toMoneyString(context)

        val upperAmount = calcUpperAmount(totalAmount, lowerAmount, limitAmount)
        val upperAmountString = upperAmount?.toMoneyString(context)

        val totalAmountString = totalAmount.toMoneyString(context)

        viewState.showSuggestedParts(
            lowerAmountString, upperAmountString, totalAmountString
        )
        // Keys are formatted strings, so if two suggestions format the same way, the later label
        // replaces the earlier one.
        val amountButtons = mutableMapOf<String, String>()
        lowerAmountString?.let { amountButtons[it] = context.getString(R.string.analytics_partial_small_part) }
        upperAmountString?.let { amountButtons[it] = context.getString(R.string.analytics_partial_big_part) }
        amountButtons[totalAmountString] = context.getString(R.string.analytics_partial_half_part)

        this.amountButtons = amountButtons

        viewState.setAmountHint(context.getString(R.string.partial_tax_pay_hint, limitAmount.toMoneyString(context)))
        logTotalAmount()
    }
}
