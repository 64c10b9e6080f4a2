/*
 * Sets up the payment-success screen as a configurable container. newInstance stores the payment
 * data, transaction id, optional UIN data and payment type in this fragment's arguments through
 * PaymentSuccessFragment.createArguments. createDefaultFragment then gives that same arguments
 * bundle to the PaymentSuccessFragment it builds, so the container needs to be created through
 * newInstance for the inner screen to get its data. Web content for the screen goes through
 * WebViewFragment2.
 */
package ru.syredex.android.payment.success

import androidx.fragment.app.Fragment
import app.navigation.ScreenId
import app.navigation.WebViewConfig
import ui.configurable.BaseConfigurableFragment
import ru.syredex.android.payment.entities.PaymentData
import ru.syredex.android.payment.entities.PaymentType
import ru.syredex.android.uin.entity.UinInfoNumberData
import ru.syredex.android.webview.WebViewFragment2

class PaymentSuccessConfigurableFragment : BaseConfigurableFragment() {
    val screenId get() = ScreenId.SCREEN_ID_PAYMENT_SUCCESS
    val title: String? get() = null

    override fun createPresenterConfig(): ScreenId = screenId

    override fun getFragmentTag(): String = PaymentSuccessFragment::class.java.name

    override fun createDefaultFragment(): Fragment {
        return PaymentSuccessFragment().apply {
            // Inside apply, super still refers to this container's superclass, so the new child
            // gets the container's arguments, not its own empty ones.
            arguments = super.getArguments()
        }
    }

    override fun createWebViewFragment(webViewConfig: WebViewConfig): Fragment {
        return WebViewFragment2.create(webViewConfig)
    }

    companion object {
        fun newInstance(paymentData: PaymentData, transactionId: String, data: UinInfoNumberData?, paymentType: PaymentType?): PaymentSuccessConfigurableFragment = PaymentSuccessConfigurableFragment().apply {
            arguments = PaymentSuccessFragment.createArguments(paymentData, transactionId, data, paymentType)
        }
    }
}
