/*
 * Configurable wrapper for the payment error screen. It reports the screen id to its base class
 * and supplies either the plain PaymentErrorFragment or a web view built from a config.
 * newInstance builds a PaymentErrorFragment with its arguments filled in by
 * PaymentErrorFragment.create.
 */
package ru.syredex.android.payment.error

import androidx.fragment.app.Fragment
import ui.configurable.BaseConfigurableFragment
import ru.syredex.android.payment.entities.PaymentData
import ru.syredex.android.uin.entity.UinInfoNumberData
import ru.syredex.android.webview.WebViewFragment2
import app.navigation.ScreenId
import app.navigation.WebViewConfig

class PaymentErrorConfigurableFragment : BaseConfigurableFragment() {

    val screenId = ScreenId.SCREEN_ID_PAYMENT_ERROR

    val title: String? = null

    override fun createPresenterConfig(): ScreenId = screenId

    /**
     * The tag uses the inner fragment's class name, not this wrapper's.
     */
    override fun getFragmentTag(): String = PaymentErrorFragment::class.java.name

    override fun createDefaultFragment(): Fragment {
        return PaymentErrorFragment().apply {
            // Passes this wrapper's own arguments bundle on, so the inner fragment reads the same
            // extras it was given.
            arguments = this@PaymentErrorConfigurableFragment.arguments
        }
    }

    override fun createWebViewFragment(webViewConfig: WebViewConfig): Fragment {
        return WebViewFragment2.create(webViewConfig)
    }

    companion object {

        fun newInstance(
            paymentData: PaymentData,
            transactionId: String?,
            errorName: String?,
            errorMessage: String?,
            numberInfo: UinInfoNumberData? = null
        ): PaymentErrorFragment {
            // Returns the inner PaymentErrorFragment directly, not this wrapper.
            return PaymentErrorFragment().apply {
                arguments = PaymentErrorFragment.create(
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
