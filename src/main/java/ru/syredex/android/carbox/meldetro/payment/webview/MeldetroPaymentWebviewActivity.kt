/*
 * Hosts a WebView that shows either a card payment page or an add-card page, and forwards every
 * user and page event to the presenter. The presenter then drives the screen through the
 * PaymentWebView methods. The presenter is created lazily with the arguments read from the launch
 * intent, and onContentReady then wires up the toolbar, the WebView and back handling. The screen
 * ends through goBackWithResult, either when shouldOverrideUrlLoading catches a payment result URL
 * or when the exit dialog is confirmed. goBackWithResult puts a PaymentResult in the result intent
 * for PaymentResultContract to read.
 */
package ru.syredex.android.carbox.meldetro.payment.webview

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.net.http.SslError
import android.os.Build
import android.os.Bundle
import android.os.Message
import android.os.Parcelable
import android.view.View
import android.webkit.SslErrorHandler
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.activity.addCallback
import androidx.core.view.isVisible
import app.binding2.MeldetroPaymentWebviewBinding
import dialog.AlertDialogBuilder
import navigation.putArgs
import app.payment.webview.DialogParams as ExitDialogData
import app.payment.webview.PaymentWebView
import app.ui.UrlActionHandler
import app.ui.isPaymentResultUrl
import app.ui.requireExtra
import moxy.ktx.moxyPresenter
import ru.syredex.android.R
import ru.syredex.android.common.app.App
import ru.syredex.android.common.ui.activity.BindingActivity

class MeldetroPaymentWebviewActivity : BindingActivity<MeldetroPaymentWebviewBinding>(), PaymentWebView {

    /**
     * Moxy creates or restores the presenter here, and setArgs runs inside the factory so that
     * args is set before onFirstViewAttach reads it.
     */
    private val presenter by moxyPresenter {
        App.appComponent().meldetroPaymentWebviewPresenter().apply {
            // API 33 offers the typed getParcelableExtra; older releases use the deprecated
            // untyped one with a safe cast, so a value of another type becomes null.
            val extra = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                intent.getParcelableExtra("args_key", MeldetroPaymentCardArgs::class.java)
            } else {
                @Suppress("DEPRECATION")
                intent.getParcelableExtra<Parcelable>("args_key") as? MeldetroPaymentCardArgs
            }
            setArgs(extra.requireExtra())
        }
    }

    override fun inflateBinding(): MeldetroPaymentWebviewBinding {
        return MeldetroPaymentWebviewBinding.inflate(layoutInflater)
    }

    override fun onContentReady(savedInstanceState: Bundle?) {
        setupToolbar()
        setupWebView()
        setupBackPressed()
    }

    private fun setupToolbar() {
        // Removes the toolbar's navigation icon, so closing goes through closeButton, which asks
        // the presenter for the exit dialog.
        binding.toolbar.navigationIcon = null
        binding.closeButton.setOnClickListener(::onCloseClicked)
    }

    private fun setupBackPressed() {
        // Back presses never finish the activity directly: the callback is tied to this activity's
        // lifecycle and the presenter answers with the exit dialog.
        onBackPressedDispatcher.addCallback(this) {
            presenter.onBackPressed()
        }
    }

    private fun onCloseClicked(view: View) {
        presenter.onCloseClicked()
    }

    private fun setupWebView() {
        binding.webView.also { webView: WebView ->
            UrlActionHandler.configureWebView(webView)
            // Pages that ask for a new window are passed to UrlActionHandler.openNewWindow, whose
            // return value tells the WebView whether a window was created.
            webView.webChromeClient = object : WebChromeClient() {
                override fun onCreateWindow(
                    view: WebView,
                    isDialog: Boolean,
                    isUserGesture: Boolean,
                    resultMsg: Message,
                ): Boolean {
                    return UrlActionHandler.openNewWindow(this@MeldetroPaymentWebviewActivity, resultMsg)
                }
            }
            webView.webViewClient = object : WebViewClient() {
                // Every finished page, including later navigations, tells the presenter to hide
                // the progress overlay and reveal the WebView.
                override fun onPageFinished(view: WebView, url: String) {
                    presenter.onPageLoaded()
                }

                override fun onReceivedSslError(view: WebView?, handler: SslErrorHandler?, error: SslError?) {
                    UrlActionHandler.handleSslError(webView.context, handler, error)
                }

                override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
                    // Returning false lets the WebView load the request itself when it has no URL.
                    val url = request?.url?.toString() ?: return false
                    // Payment result redirects are passed to the presenter instead of being loaded
                    return when {
                        url.isPaymentResultUrl() -> {
                            // Returning true keeps the WebView from loading the redirect; the
                            // presenter picks SUCCESS or FAIL and closes the screen.
                            presenter.onRedirect(url)
                            true
                        }

                        else -> UrlActionHandler.handleUrlLoading(webView.context, request)
                    }
                }
            }
        }
    }

    /**
     * Positive button of the exit dialog, which leaves with CANCEL; the negative button only
     * dismisses the dialog.
     */
    private fun onCancelDialogClicked(dialog: DialogInterface, which: Int) {
        goBackWithResult(PaymentResult.CANCEL)
    }

    companion object Launcher {

        /**
         * Builds the launch intent with putArgs; the presenter factory reads the args back from
         * the intent extra.
         */
        fun createIntent(context: Context, args: MeldetroPaymentCardArgs): Intent {
            return Intent(context, MeldetroPaymentWebviewActivity::class.java).putArgs(args)
        }
    }

    override fun showWebView() {
        // Replaces the placeholder content with the WebView once a page has loaded.
        binding.content.clContent.isVisible = false
        binding.webView.isVisible = true
    }

    override fun openUrl(url: String) {
        binding.webView.loadUrl(url)
    }

    /**
     * Always reports RESULT_OK; the real outcome travels as the PaymentResult extra.
     */
    override fun goBackWithResult(paymentResult: PaymentResult) {
        setResult(
            RESULT_OK,
            Intent().putArgs(paymentResult),
        )
        finish()
    }

    override fun setTitle(title: String) {
        binding.toolbar.title = title
    }

    override fun showProgress(show: Boolean) {
        binding.flProgress.isVisible = show
    }

    override fun showExitDialog(params: ExitDialogData) {
        // The title, message and positive text come from the presenter and depend on the screen
        // type; message may be null.
        AlertDialogBuilder(this, R.style.AlertDialogStyle_Carbox_Destructive)
            .setTitle(params.title)
            .setMessage(params.message)
            .setPositiveButton(params.positiveBtn, ::onCancelDialogClicked)
            .setNegativeButton(R.string.carbox_dialog_negative_button, null)
            .create()
            .show()
    }

    override fun onDestroy() {
        // Stops any page load still in progress before the activity is destroyed.
        binding.webView.stopLoading()
        super.onDestroy()
    }
}
