/*
 * Hosts a prepayment WebView that a moxy presenter drives. The presenter gets the fragment
 * arguments, decides every URL navigation through handleUrl and calls back into this view to load
 * pages, toggle progress, show errors, open the payment screen or bank chooser, or exit. The
 * WebViewClient hides the progress bar when a page finishes and passes SSL errors to
 * UrlActionHandler. Back is always intercepted: it steps through web history first and finishes
 * the activity once none is left.
 */
package ru.syredex.android.prepay.web

import android.net.http.SslError
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.webkit.SslErrorHandler
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.core.view.isVisible
import androidx.navigation.fragment.findNavController
import app.fragment.base.BaseMvpFragment2
import app.binding2.WebviewBinding
import dialog.AlertDialogBuilder
import paymentui.PaymentView as PrepayWebView
import app.ui.UrlActionHandler
import app.ui.hideKeyboard
import app.ui.configureWebSettings
import moxy.ktx.moxyPresenter
import ru.syredex.android.R
import ru.syredex.android.common.app.App
import ru.syredex.android.payment.PaymentFragment
import ru.syredex.android.payment.entities.PaymentData
import ru.syredex.android.prepay.entity.SbpPaymentData
import ru.syredex.android.prepay.paymethod.SelectSbpBankDialog
import ru.syredex.android.uin.entity.UinInfoNumberData

class PrepayWebFragment : BaseMvpFragment2<WebviewBinding>(), PrepayWebView {

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): WebviewBinding {
        return WebviewBinding.inflate(inflater, container, false)
    }

    /**
     * The presenter is built by moxyPresenter from the app component and gets the fragment
     * arguments, or Bundle.EMPTY when none are set, so setArguments never receives null.
     */
    private val presenter by moxyPresenter {
        App.appComponent().prepayWebPresenter().apply {
            setArguments(this@PrepayWebFragment.arguments ?: Bundle.EMPTY)
        }
    }

    override fun setupViews() {
        initWebView()
    }

    private fun initWebView() =
        binding.webView.run {
            configureWebSettings()
            webViewClient = object : WebViewClient() {
                // Hides the loading bar after each finished page; showProgress is how the
                // presenter shows it again.
                override fun onPageFinished(view: WebView, url: String) {
                    withBinding {
                        pbLoading.isVisible = false
                    }
                }

                // SSL errors go to UrlActionHandler along with the handler instead of the default
                // WebViewClient handling.
                override fun onReceivedSslError(view: WebView?, handler: SslErrorHandler?, error: SslError?) {
                    UrlActionHandler.handleSslError(requireContext(), handler, error)
                }

                // Returning true stops the WebView from loading the URL itself, so the presenter's
                // result decides each navigation.
                override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest): Boolean {
                    return presenter.handleUrl(request.url)
                }
            }
        }

    /**
     * Stops any page still loading before super.onDestroyView runs, reaching the WebView through
     * withBinding.
     */
    override fun onDestroyView() {
        withBinding {
            webView.stopLoading()
        }
        super.onDestroyView()
    }

    override fun showProgress(show: Boolean) {
        binding.pbLoading.isVisible = show
    }

    /**
     * Back and outside taps cannot dismiss this dialog; its only button calls presenter.onClose.
     */
    override fun showError(message: String) {
        AlertDialogBuilder(requireContext())
            .setTitle(R.string.generic_error_title)
            .setMessage(message)
            .setPositiveButton(R.string.ok) { _, _ ->
                presenter.onClose()
            }
            .setCancelable(false)
            .create().apply {
                setCanceledOnTouchOutside(false)
                show()
            }
    }

    override fun loadUrl(url: String) {
        binding.webView.loadUrl(url)
    }

    /**
     * Steps back through web history first; with no history left it finishes the whole activity
     * rather than popping this fragment.
     */
    override fun backPressed() = with(binding.webView) {
        if (canGoBack()) goBack()
        else {
            requireActivity().finish()
        }
    }

    /**
     * Opens PaymentFragment in its web payment mode; uinInfoNumber may be null and is passed on
     * unchanged.
     */
    override fun startPayment(paymentData: PaymentData, uinInfoNumber: UinInfoNumberData?) {
        findNavController().navigate(
                R.id.action_prepayWebFragment_to_paymentFragment,
                PaymentFragment.createArguments(
                        paymentData,
                        uinInfoNumber,
                        PaymentFragment.PaymentType.PAYMENT_TYPE_WEB
                )
        )
    }

    /**
     * An empty bank list shows an info dialog instead of the chooser; otherwise the chooser gets
     * the data with false as its flag.
     */
    override fun openBankChooser(paymentData: SbpPaymentData) {
        if (paymentData.banks.isNotEmpty()) {
            findNavController().navigate(
                R.id.action_prepayWebFragment_to_selectSbpBankDialog,
                SelectSbpBankDialog.newArgs(paymentData, false)
            )
        } else {
            showInfoDialog()
        }
    }

    override fun hideKeyboard() {
        hideKeyboard(requireActivity())
    }

    /**
     * Hides the keyboard with the activity before finishing it.
     */
    override fun exit() {
        requireActivity().run {
            hideKeyboard(this)
            finish()
        }
    }

    /**
     * Back and outside taps cannot dismiss this dialog; its button only dismisses it and leaves
     * the screen open.
     */
    private fun showInfoDialog() {
        AlertDialogBuilder(requireContext())
            .setTitle(R.string.prepay_banks_not_available_title)
            .setMessage(R.string.prepay_banks_not_available_message)
            .setPositiveButton(R.string.ok) { dialogInterface, _ ->
                dialogInterface.dismiss()
            }
            .setCancelable(false)
            .create().apply {
                setCanceledOnTouchOutside(false)
                show()
            }
    }

    /**
     * Always returns true, so back is never handled by default; backPressed picks between web
     * history and finishing.
     */
    override fun shouldInterceptBack(): Boolean {
        backPressed()
        return true
    }

    companion object
}
