/*
 * Fills in the fueling-in-progress screen once, on first view attach, from PaymentArgs set earlier
 * through setArgs. It logs an analytics message. It then sets the header from the station name and
 * shows the plate with the formatted amount. Last, it sets a title and subtitle picked by fueling
 * type: GAS gets the second variant, and every other type gets the first.
 */
package ru.syredex.android.carbox.meldetro.after_payment.process

import analytics.AnalyticsManager
import androidx.annotation.StringRes
import extensions.formatPrice
import fuelingprocess.FuelingProcessView
import ru.syredex.android.R
import ru.syredex.android.carbox.meldetro.after_payment.info.FuelingType
import ru.syredex.android.carbox.meldetro.payment.check.PaymentArgs
import ru.syredex.android.common.mvp.BasePresenter
import app.format.StringProvider

class FuelingProcessPresenter(
    private val stringProvider: StringProvider,
    private val analyticsManager: AnalyticsManager
) : BasePresenter<FuelingProcessView>() {

    /**
     * Must be set by setArgs before onFirstViewAttach, which reads it without a check.
     */
    private lateinit var args: PaymentArgs

    private fun showTitle() {
        // Because of the else branch, a newly added FuelingType falls back to title1 without a
        // compile error.
        val titleStringRes = when (args.fuelingType) {
            FuelingType.GAS -> R.string.fuelingProcess_title2
            else -> R.string.fuelingProcess_title1
        }
        viewState.setTitle(stringProvider.getString(titleStringRes))
    }

    private fun showSubtitle() {
        val subtitleStringRes = when(args.fuelingType) {
            FuelingType.GAS -> R.string.fuelingProcess_subtitle2
            else -> R.string.fuelingProcess_subtitle1
        }
        viewState.setSubtitle(stringProvider.getString(subtitleStringRes))
    }

    private fun showAnalyticsMessage(@StringRes resId: Int) = analyticsManager.logEvent(resId)

    fun setArgs(args: PaymentArgs) {
        this.args = args
    }

    override fun onFirstViewAttach() {
        showAnalyticsMessage(R.string.analytics_fuelingProcessMessage)
        viewState.setHeader(
            stringProvider.getFormattedString(R.string.fuelingSuccess_header, args.columnName)
        )
        // The amount goes through formatPrice first and is then put into the fuelingProcess_amount
        // template; the plate is shown as given, not uppercased.
        viewState.showPlateInfo(
            args.fuelName,
            stringProvider.getFormattedString(
                R.string.fuelingProcess_amount,
                formatPrice(args.sumInKopecks, stringProvider)
            )
        )
        showTitle()
        showSubtitle()
    }
}
