/*
 * Moxy view for bank-card onboarding that hosts a WebView. Finished page loads, intercepted URLs
 * and back presses go to the presenter. The presenter then calls this view's methods to load URLs,
 * toggle progress, show toasts, close or open the payment web view activity.
 */
package app.meldetro.webview

import android.net.http.SslError
import android.view.LayoutInflater
import android.view.ViewGroup
import android.webkit.SslErrorHandler
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.core.view.isVisible
import app.binding2.CardOnboardingBinding
import app.ui.UrlActionHandler
import app.ui.showToastMessage
import app.fragment.base.BaseMvpFragment2
import moxy.ktx.moxyPresenter
import ru.syredex.android.carbox.meldetro.payment.webview.MeldetroPaymentCardArgs
import ru.syredex.android.carbox.meldetro.payment.webview.MeldetroPaymentWebviewActivity
import ru.syredex.android.common.app.App

class CardOnboardingFragment : BaseMvpFragment2<CardOnboardingBinding>(), AddBankCardOnboardingView {

    private val presenter by moxyPresenter { App.appComponent().addBankCardOnboardingPresenter() }

    override fun openPaymentWebView(args: MeldetroPaymentCardArgs) {
        startActivity(MeldetroPaymentWebviewActivity.createIntent(requireContext(), args))
        // Popping this fragment after starting the activity keeps the user from returning to
        // onboarding when the payment screen finishes.
        close()
    }

    override fun showWebView() {
        binding.webView.isVisible = true
    }

    override fun loadUrl(url: String) {
        binding.webView.loadUrl(url)
    }

    override fun close() {
        parentFragmentManager.popBackStack()
    }

    override fun showMessage(message: String) {
        requireContext().showToastMessage(message)
    }

    override fun setProgressVisible(visible: Boolean) {
        binding.flProgress.isVisible  = visible
    }

    override fun createBinding(inflater: LayoutInflater, parent: ViewGroup?) = CardOnboardingBinding.inflate(inflater, parent, false)

    /**
     * Back first walks the WebView history, and the presenter is asked only when no history is
     * left; returning true means the fragment consumes every back press.
     */
    override fun shouldInterceptBack(): Boolean {
        with(binding.webView) {
            if (canGoBack()) {
                goBack()
            } else {
                presenter.onBackClicked()
            }
        }
        return true
    }

    override fun setupViews() {
        setupWebView()
    }

    private fun setupWebView() {
        binding.webView.let { webView ->
            UrlActionHandler.configureWebView(webView)
            webView.webViewClient = object : WebViewClient() {
                override fun onPageFinished(view: WebView, url: String) {
                    // Each finished page notifies the presenter.
                    presenter.onPageLoaded()
                }

                override fun onReceivedSslError(view: WebView?, handler: SslErrorHandler?, e: SslError?) {
                    // requireContext throws if the fragment is no longer attached when the error
                    // arrives.
                    UrlActionHandler.handleSslError(requireContext(), handler, e)
                }

                override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
                    // Without a context it returns false so the WebView loads the URL itself;
                    // otherwise UrlActionHandler decides and may pass the URL to the presenter.
                    return context?.let {
                        UrlActionHandler.handleUrlLoading(it, request) { url ->
                            presenter.onUrlIntercepted(url)
                        }
                    } ?: false
                }
            }
        }
    }

    override fun onDestroyView() {
        // Stops any in-flight load before the view is torn down, so the client callbacks above do
        // not keep firing for a destroyed view.
        withBinding { webView.stopLoading() }
        super.onDestroyView()
    }
}
