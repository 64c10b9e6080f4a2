/*
 * Fills the screen once, on first attach, from the PaymentArgs given to setPaymentArgs: a title, a
 * body with the column name and the order total, and the fuel name with its unit price, both
 * amounts passed through toAmount. setPaymentArgs has to run before that attach, since reading the
 * lateinit paymentArgs unset throws.
 */
package ru.syredex.android.carbox.meldetro.payment.check

import analytics.AnalyticsManager
import app.format.StringProvider
import meldetro.check.view.MeldetroCheckPaymentView
import moxy.InjectViewState
import ru.syredex.android.R
import ru.syredex.android.common.mvp.BasePresenter

/**
 * Shows the paid order while the flow checks its payment: the flow gets the order each time this
 * screen is shown.
 */
@InjectViewState
class MeldetroCheckPaymentPresenter(
    private val stringProvider: StringProvider,
    private val analyticsManager: AnalyticsManager,
) : BasePresenter<MeldetroCheckPaymentView>() {

    private lateinit var paymentArgs: PaymentArgs

    fun setPaymentArgs(args: PaymentArgs) {
        paymentArgs = args
    }

    override fun onFirstViewAttach() {
        viewState.showBackButton()
        viewState.showTitle(stringProvider.getString(R.string.meldetro_check_payment_title))
        viewState.showBody(
            stringProvider.formatWithTwoArgs(
                R.string.meldetro_check_payment_body,
                paymentArgs.columnName,
                stringProvider.toAmount(paymentArgs.sumInKopecks, false),
            )
        )
        viewState.showFuelPrice(
            paymentArgs.fuelName,
            stringProvider.getFormattedString(
                R.string.meldetro_check_payment_fuel_price,
                stringProvider.toAmount(paymentArgs.fuelPriceInKopecks, false),
            ),
        )
    }

    fun onShown() {
        analyticsManager.trackScreen(R.string.meldetro_page_check_payment)
        viewState.openPaymentResult(paymentArgs)
    }

    /**
     * Logs a close event each time the screen is hidden.
     */
    fun onHidden() {
        analyticsManager.logEvent(R.string.at_close)
    }

    /**
     * Back closes the whole parent flow, not just this screen.
     */
    fun onBackClick() {
        viewState.closeParentFlow()
    }
}
