/*
 * Wraps the payment pre-success screen in a configurable container. newInstance packs its inputs
 * with PaymentPreSuccessFragment.createArgs, and createDefaultFragment passes that same bundle to
 * a new PaymentPreSuccessFragment, so both fragments read the same keys. The screen id is what
 * createPresenterConfig returns, and web content is built as a WebViewFragment2 from a given
 * config.
 */
package ru.syredex.android.payment.presuccess

import androidx.fragment.app.Fragment
import ui.configurable.BaseConfigurableFragment
import app.navigation.ScreenId
import app.navigation.WebViewConfig
import ru.syredex.android.payment.entities.PaymentData
import ru.syredex.android.payment.entities.PaymentType
import ru.syredex.android.uin.entity.UinInfoNumberData
import ru.syredex.android.webview.WebViewFragment2

class PaymentPreSuccessConfigurableFragment : BaseConfigurableFragment() {

    companion object {
        fun newInstance(
            paymentData: PaymentData,
            transactionId: String,
            uinNumberInfo: UinInfoNumberData?,
            paymentType: PaymentType?,
        ) = PaymentPreSuccessConfigurableFragment().apply {
            arguments = PaymentPreSuccessFragment.createArgs(
                paymentData = paymentData,
                transactionId = transactionId,
                uinNumberInfo = uinNumberInfo,
                paymentType = paymentType
            )
        }
    }

    val screenId: ScreenId = ScreenId.SCREEN_ID_PAYMENT_PRE_SUCCESS
    val screenTitle: String? = null

    override fun createPresenterConfig(): ScreenId = screenId

    override fun getFragmentTag(): String = PaymentPreSuccessFragment::class.java.name

    override fun createDefaultFragment(): Fragment {
        return PaymentPreSuccessFragment().apply {
            // The container's own bundle is reused, so the inner fragment's presenter receives
            // what newInstance stored; without it the presenter would fall back to an empty
            // bundle.
            arguments = this@PaymentPreSuccessConfigurableFragment.arguments
        }
    }

    override fun createWebViewFragment(webViewConfig: WebViewConfig): Fragment {
        return WebViewFragment2.create(webViewConfig)
    }
}
