/*
 * Populates the fueling-success screen once, on first attach, from PaymentArgs given via setArgs.
 * It forwards close and details taps straight to the view.
 */
package ru.syredex.android.carbox.meldetro.after_payment.success

import analytics.AnalyticsManager
import extensions.formatPrice
import app.units.formatVolume
import fueling.ui.FuelingSuccessView
import java.math.BigDecimal
import ru.syredex.android.R
import ru.syredex.android.carbox.meldetro.payment.check.PaymentArgs
import ru.syredex.android.common.mvp.BasePresenter
import app.format.StringProvider

class FuelingSuccessPresenter(
    private val stringProvider: StringProvider,
    private val analyticsManager: AnalyticsManager
) : BasePresenter<FuelingSuccessView>() {

    private lateinit var args: PaymentArgs

    /**
     * Builds the volume text. The plural form comes from truncated whole liters, while the number
     * shown comes from formatVolume on the raw milliliters value. For 25500, the division gives 25.5
     * and toInt gives 25.
     */
    private fun formatAmount(): String {
        // whole liters, used to pick the plural form
        val liters = BigDecimal(args.milliliters).divide(BigDecimal(1000)).toInt()
        return stringProvider.formatWithIndex(
            R.plurals._ltr,
            liters,
            args.milliliters.formatVolume()
        )
    }

    fun onClose() {
        viewState.close()
    }

    fun onDetails() {
        viewState.showDetails()
    }

    fun setArgs(args: PaymentArgs) {
        this.args = args
    }

    override fun onFirstViewAttach() {
        analyticsManager.logEvent(R.string.analytics_successPaymentMessage)
        viewState.setHeader(stringProvider.getFormattedString(R.string.fuelingSuccess_header, args.columnName))
        viewState.showCheckmark()
        viewState.setPrice(formatPrice(args.sumInKopecks, stringProvider))
        // The plate is uppercased here before display.
        val plate = args.fuelName.uppercase()
        viewState.showPlateInfo(plate, formatAmount())
    }
}
