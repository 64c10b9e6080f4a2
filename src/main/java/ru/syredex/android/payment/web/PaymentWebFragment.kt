/*
 * Hosts a card payment page in a WebView and lets a Moxy presenter drive it. The presenter is
 * built from the fragment arguments and calls showPaymentPage, which configures the WebView and
 * installs a client that passes URL overrides, page starts and page finishes back to the
 * presenter. The presenter then uses the view methods to show the form, toggle progress, report
 * errors, and navigate to the success, pre-success or error screens. Every back press goes to the
 * presenter, which may call goBack to step through WebView history or ask the user to confirm
 * cancelling. WebView history is saved and restored across recreation, and the presenter is told
 * whether a restore happened.
 */
package ru.syredex.android.payment.web

import app.webclient.TrustedWebViewClient as TrustManagerWebViewClient
import paymentweb.PaymentView as PaymentWebView
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import app.fragment.base.BaseMvpFragment
import android.Manifest
import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.os.Bundle
import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.widget.ProgressBar
import androidx.activity.result.contract.ActivityResultContracts
import androidx.annotation.IdRes
import androidx.appcompat.widget.Toolbar
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.setFragmentResult
import androidx.navigation.fragment.findNavController
import app.base2.BottomSheetNavigator
import extensions.enableThirdPartyCookies
import app.ui.showToast
import app.ui.showToastMessage
import moxy.ktx.moxyPresenter
import ru.syredex.android.R
import ru.syredex.android.common.app.App
import ru.syredex.android.payment.entities.PaymentData
import ru.syredex.android.payment.entities.PaymentType
import ru.syredex.android.payment.error.PaymentErrorFragment
import ru.syredex.android.payment.presuccess.PaymentPreSuccessFragment
import ru.syredex.android.payment.success.PaymentSuccessFragment
import ru.syredex.android.uin.entity.UinInfoNumberData
import javax.net.ssl.TrustManagerFactory
import contract.GetContentContract
import java.security.KeyStore

class PaymentWebFragment :
    BaseMvpFragment(R.layout.fragment_payment_web),
    PaymentWebView {
    /**
     * When no TrustManagerFactory is passed, a default-algorithm factory is created and
     * initialised with a null KeyStore, which in JSSE means the platform's default trust store.
     */
    class PaymentWebViewClient(
        trustManagerFactory: TrustManagerFactory?,
        private val fragment: PaymentWebFragment
    ) : TrustManagerWebViewClient(
        trustManagerFactory ?: TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm())
            .apply { init(null as KeyStore?) }
    ) {

        // Whatever the presenter returns is the WebViewClient answer, so true stops the WebView
        // from loading that URL itself.
        override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean =
            fragment.presenter.shouldOverrideUrl(url)

        override fun onPageFinished(webView: WebView, url: String?) {
            // Null URLs are skipped, and the first argument is always false on this path.
            url?.let { fragment.presenter.onPageFinished(false, it) }
        }

        override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
            super.onPageStarted(view, url, favicon)
            // The base class runs first, then the presenter checks the host of each page as it
            // starts loading.
            url?.let { fragment.presenter.onHostChecked(it) }
        }
    }

    /**
     * Moxy creates this lazily, and the presenter reads this fragment's arguments (see
     * createArguments) before its first use.
     */
    private val presenter: PaymentWebPresenter by moxyPresenter {
        App.appComponent().paymentWebPresenter().apply {
            readArguments(this@PaymentWebFragment.arguments)
        }
    }

    private lateinit var pbLoad: ProgressBar

    private lateinit var webView: WebView

    private val contentLauncher = registerForActivityResult(GetContentContract()) {
    }

    /**
     * If the permission is granted, the presenter retries the PDF request; if it is denied, the
     * user sees the couldn't-save-file toast.
     */
    private val permissionLauncher = registerForActivityResult(ActivityResultContracts.RequestPermission()) {
        if (it) {
            presenter.onPdfRequested()
        } else {
            showMessage(R.string.error_couldnt_save_file)
        }
    }

    private lateinit var toolbar: Toolbar

    /**
     * The lateinit views are bound here, so the other methods must not run before this; each !!
     * throws if the layout lacks that id.
     */
    override fun View.onViewBound() {
        webView = findViewById(R.id.web_view)!!
        pbLoad = findViewById(R.id.progress_bar)!!

        toolbar = findViewById<Toolbar>(R.id.toolbar)!!
        toolbar.setTitle(R.string.payment_toolbar_title)
        // The toolbar shows no up button, so back goes only through shouldInterceptBack.
        toolbar.setNavigationIcon(null)
    }

    fun launchFilePicker() {
        contentLauncher.launch(null)
    }

    override fun showPaymentPage(url: String, tmf: TrustManagerFactory?) {
        // The WebView is set up before loadUrl so the client and settings already apply to the
        // first request.
        setupWebView(tmf)
        webView.loadUrl(url)
    }

    fun showProgressDialog() {
        BottomSheetNavigator.show(childFragmentManager)
    }

    override fun showPaymentForm() {
        BottomSheetNavigator.dismiss(childFragmentManager)
        webView.isVisible = true
    }

    override fun setHostVerified(isEnabled: Boolean) {
        // Only the wide-viewport setting changes; every other WebView setting stays as
        // setupWebView left it.
        webView.settings.useWideViewPort = isEnabled
    }

    fun showInfoToast() {
        showToast(requireActivity(), R.string.dialog_cancel_title)
    }

    override fun showDownloadStarted() {
        showInfoToast()
    }

    override fun showPdfUnsupported() {
        showMessage(R.string.error_couldnt_save_file)
    }

    override fun showMessage(messageRes: Int) {
        context?.let {
            it.showToastMessage(it.getString(messageRes))
        }
    }

    override fun setPaymentIcon(iconId: Int) {
        // Nothing happens if the toolbar menu has no item with this id.
        toolbar.menu.findItem(iconId)?.isVisible = true
    }

    override fun finishLoading() {
        setProgressVisible(false)
    }

    override fun setLoading(isLoading: Boolean) {
        setProgressVisible(isLoading)
    }

    override fun goBack() {
        // WebView history is used first; the cancel dialog appears only when there is no earlier
        // page to return to.
        if (webView.canGoBack()) {
            webView.goBack()
        } else {
            showCancelConfirmDialog()
        }
    }

    override fun close() {
        requireActivity().finish()
    }

    override fun reload() {
        webView.reload()
    }

    fun requestStoragePermission() {
        permissionLauncher.launch(Manifest.permission.WRITE_EXTERNAL_STORAGE)
    }

    override fun openPaymentSuccess(
        paymentData: PaymentData,
        transactionId: Int,
        uinInfoNumberData: UinInfoNumberData?
    ) {
        // The success screen gets the id as a string and a fixed CARD payment type.
        val args = PaymentSuccessFragment.createArguments(paymentData, transactionId.toString(), uinInfoNumberData, PaymentType.CARD)
        navigateTo(R.id.global_payment_success, args)
    }

    override fun openPaymentPreSuccess(
        paymentData: PaymentData,
        transactionId: Int,
        uinInfoNumberData: UinInfoNumberData?
    ) {
        val args = PaymentPreSuccessFragment.createArgs(paymentData, transactionId.toString(), uinInfoNumberData, PaymentType.CARD)
        navigateTo(R.id.global_payment_pre_success, args)
    }

    override fun showSummary(
        paymentData: PaymentData,
        transactionId: Int?,
        orderId: String?,
        pan: String?,
        uinInfoNumberData: UinInfoNumberData?
    ) {
        // A null transactionId stays null rather than becoming the string "null".
        val args = PaymentErrorFragment.create(paymentData, transactionId?.toString(), orderId, pan, uinInfoNumberData)
        navigateTo(R.id.global_payment_error, args)
    }

    private fun navigateTo(@IdRes destinationId: Int, arguments: Bundle?) {
        findNavController().navigate(destinationId, arguments)
    }

    fun showDialogById(dialogId: Int) {
        BottomSheetNavigator.show(childFragmentManager, title = getString(dialogId))
    }

    /**
     * The dialog cannot be dismissed by back or by an outside tap, so the user must pick a button.
     */
    fun showCancelConfirmDialog() {
        MaterialAlertDialogBuilder(requireActivity())
            .setTitle(R.string.dialog_cancel_title)
            .setMessage(R.string.dialog_cancel_message)
            .setPositiveButton(R.string.dialog_cancel_positive_btn) { dialog, _ ->
                presenter.onCancelPaymentConfirmed()
                // The pop is inclusive, so navigation_payment itself also leaves the back stack,
                // exiting the whole payment flow after the presenter has been told.
                findNavController().popBackStack(R.id.navigation_payment, true)
                dialog.dismiss()
            }
            .setNegativeButton(R.string.dialog_cancel_negative_btn) { dialog, _ ->
                dialog.dismiss()
            }
            .setCancelable(false)
            .create().apply {
                setCanceledOnTouchOutside(false)
            }
            .show()
    }

    @SuppressLint("SetJavaScriptEnabled")
    private fun setupWebView(tmf: TrustManagerFactory?) {
        // Software rendering is used for this WebView instead of a hardware layer.
        webView.setLayerType(WebView.LAYER_TYPE_SOFTWARE, null)
        webView.settings.javaScriptEnabled = true
        webView.settings.useWideViewPort = true
        webView.settings.loadWithOverviewMode = true

        webView.settings.domStorageEnabled = true
        webView.settings.allowContentAccess = true
        webView.settings.setSupportZoom(false)
        webView.settings.textZoom = 100

        webView.webViewClient = PaymentWebViewClient(
            tmf,
            this
        )

        webView.enableThirdPartyCookies()

        // A fixed suffix is appended to the platform default user agent, giving the default
        // string, a space, and then the suffix.
        webView.settings.userAgentString = "${webView.settings.userAgentString} AutoFines/3.79"

        webView.webChromeClient = WebChromeClient()

        webView.settings.allowUniversalAccessFromFileURLs = false
        webView.enableThirdPartyCookies()
    }

    override fun shouldInterceptBack(): Boolean =
        presenter.onBackPressed().let { true }

    fun setProgressVisible(isVisible: Boolean) {
        pbLoad.isVisible = isVisible
    }

    override fun showPaymentId(uin: Int) {
        // The uin is published under "payment_id" in the "cancel_payment" fragment result for a
        // listener elsewhere.
        setFragmentResult("cancel_payment", bundleOf("payment_id" to uin))
    }

    override fun showError(errorMessage: String, isServerError: Boolean) {
        // Server errors get no retry button; other errors offer a retry that restarts the
        // presenter's payment flow.
        showErrorDialog(errorMessage, !isServerError)
    }

    fun showErrorDialog(errorMessage: String, requestChance: Boolean) {
        // If the fragment is detached, no dialog is shown and the presenter gets no callback.
        context?.let {
            MaterialAlertDialogBuilder(it)
                .setTitle(R.string.error)
                .setMessage(errorMessage)
                .setPositiveButton(R.string.error_ok_btn) { _, _ ->
                    presenter.onPaymentCancelled()
                }
                .setCancelable(false)
                .apply {
                    if (requestChance) {
                        setNegativeButton(R.string.dialog_payment_error_retry_btn) { _, _ ->
                            presenter.startPaymentFlow()
                        }
                    }
                }.create()
                .apply {
                    setCanceledOnTouchOutside(false)
                }.show()
        }
    }

    fun destroyWebView() {
        webView.destroy()
    }

    fun popBackStackTo(@IdRes destinationId: Int) {
        // False keeps the destination itself on the stack and removes only what is above it.
        findNavController().popBackStack(destinationId, false)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)

        // This can run before onViewBound has set webView, so the check avoids an
        // uninitialised-property exception.
        if (::webView.isInitialized) {
            webView.saveState(outState)
        }
    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)

        // The history saved in onSaveInstanceState is restored here; a fresh start passes null and
        // skips this.
        savedInstanceState?.let { webView.restoreState(it) }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // True only when the fragment is recreated with a saved bundle.
        presenter.setRestoredState(savedInstanceState != null)
    }

    override fun onDestroyView() {
        // Any in-flight page load is stopped before the view hierarchy is torn down.
        webView.stopLoading()

        super.onDestroyView()
    }

    override fun onPause() {
        super.onPause()
    }

    override fun onResume() {
        super.onResume()

        // This runs on every resume, not only the first one.
        presenter.trackFirstView()
    }

    companion object {
        /**
         * Builds the bundle this fragment expects, with PaymentData required and UinInfoNumberData
         * allowed to be null.
         */
        fun createArguments(paymentData: PaymentData, data: UinInfoNumberData?) = bundleOf(
            "extra_payment_data" to paymentData,
            "extra_payment_number_info" to data
        )
    }
}
