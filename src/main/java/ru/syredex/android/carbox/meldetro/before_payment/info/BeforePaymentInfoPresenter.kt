package ru.syredex.android.carbox.meldetro.before_payment.info

import analytics.AnalyticsManager
import meldetro.paymentinfo.BeforePaymentView
import moxy.InjectViewState
import ru.syredex.android.R
import ru.syredex.android.carbox.meldetro.before_payment.CalculationScreenArgs
import ru.syredex.android.common.mvp.BasePresenter

/**
 * Explains the chosen fuel and column before payment; the first button goes back to the choice,
 * the second leaves the payment flow.
 */
@InjectViewState
class BeforePaymentInfoPresenter(
    private val analyticsManager: AnalyticsManager,
) : BasePresenter<BeforePaymentView>() {

    private lateinit var args: CalculationScreenArgs

    fun setArgs(args: CalculationScreenArgs) {
        this.args = args
    }

    override fun onFirstViewAttach() {
        analyticsManager.trackScreen(R.string.meldetro_page_before_payment_info)
        viewState.setupViews()
        viewState.showDetails(args)
    }

    fun onFirstButtonClick() {
        viewState.navigateBack()
    }

    fun onSecondButtonClick() {
        viewState.closeParentScreen()
    }
}
