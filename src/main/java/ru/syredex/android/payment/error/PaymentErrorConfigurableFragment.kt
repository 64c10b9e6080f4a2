package ru.syredex.android.payment.error

import androidx.fragment.app.Fragment
import configurable.BaseConfigurableFragment
import ru.syredex.android.payment.entities.PaymentData
import ru.syredex.android.uin.entity.UinInfoNumberData
import ru.syredex.android.webview.WebViewFragment2
import app.navigation.ScreenId
import app.navigation.WebViewConfig

class PaymentErrorConfigurableFragment : BaseConfigurableFragment() {

    override val screenId = ScreenId.SCREEN_ID_PAYMENT_ERROR

    override val title: String? = null

    /**
     * The inner fragment gets this host's own arguments, so both read the same extras.
     */
    override fun createFragment(): Fragment {
        return PaymentErrorFragment().apply {
            arguments = this@PaymentErrorConfigurableFragment.arguments
        }
    }

    override fun createWebFragment(config: WebViewConfig): Fragment {
        return WebViewFragment2.newInstance(config)
    }

    companion object {

        /**
         * Returns the bare PaymentErrorFragment, not this configurable wrapper. numberInfo may be
         * null, and the presenter then skips the pay-by-UIN route.
         */
        fun newInstance(
            paymentData: PaymentData,
            transactionId: String?,
            errorName: String?,
            errorMessage: String?,
            numberInfo: UinInfoNumberData? = null
        ): PaymentErrorFragment {
            return PaymentErrorFragment().apply {
                arguments = PaymentErrorFragment.createArguments(
                    paymentData,
                    transactionId,
                    errorName,
                    errorMessage,
                    numberInfo
                )
            }
        }
    }
}
