/*
 * Shows a web document in a WebView under a toolbar and serves as the DocumentView for
 * DocumentPresenter. The presenter is built with the fragment arguments already read in, then
 * drives the title, the URL, the loader and closing through view callbacks. In return, the
 * fragment sends WebView events to the presenter. A finished page hides the loader, and both
 * toolbar navigation and the back handler ask it to step back in web history or close. URL
 * interception and SSL errors are handed to UrlActionHandler.
 */
package ru.syredex.android.document

import android.annotation.SuppressLint
import android.net.http.SslError
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.webkit.SslErrorHandler
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import app.fragment.base.BaseMvpFragment2
import databinding.FragmentDocumentBinding
import documentview.DocumentView
import moxy.ktx.moxyPresenter
import ru.syredex.android.common.app.App
import app.ui.UrlActionHandler
import app.ui.configureWebSettings

class DocumentFragment : BaseMvpFragment2<FragmentDocumentBinding>(), DocumentView {

    companion object {

        /**
         * These keys must match the ones DocumentPresenter.readArguments reads. Null type or url
         * values are stored as null entries.
         */
        fun createArguments(title: String, type: DocumentPresenter.Type?, url: String?): Bundle {
            return bundleOf(
                "extra_title" to title,
                "extra_type" to type,
                "extra_url" to url
            )
        }
    }

    private val presenter: DocumentPresenter by moxyPresenter {
        App.appComponent().documentPresenter().apply {
            // Missing arguments become an empty bundle, which leaves title empty and both url and
            // type null. In that case onFirstViewAttach fails on requireNotNull(type).
            readArguments(arguments ?: bundleOf())
        }
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentDocumentBinding {
        return FragmentDocumentBinding.inflate(inflater, container, false)
    }

    override fun setupViews() {
        with(binding) {
            toolbar.setNavigationOnClickListener {
                presenter.handleBackPress(canGoBack = binding.webView.canGoBack())
            }
            webView.webChromeClient = WebChromeClient()
            webView.configureWebSettings()
            webView.webViewClient = object : WebViewClient() {

                // This fires after every finished page load, including history navigation, and
                // each time it hides the loader through the presenter.
                override fun onPageFinished(view: WebView, url: String) =
                    presenter.hideLoading()

                override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
                    // The fragment may already be detached when the callback fires, leaving
                    // context null. It then returns false, which lets the WebView load the URL
                    // itself.
                    val context = context
                    return if (context != null) UrlActionHandler.handleUrlLoading(context, request) else false
                }

                @SuppressLint("WebViewClientOnReceivedSslError")
                override fun onReceivedSslError(view: WebView?, handler: SslErrorHandler?, error: SslError?) {
                    // Unlike shouldOverrideUrlLoading, this uses requireContext, which throws if
                    // the fragment is detached.
                    UrlActionHandler.handleSslError(requireContext(), handler, error)
                }
            }
        }
    }

    override fun showTitle(title: String) {
        binding.toolbar.title = title
    }

    override fun openUrl(url: String) {
        binding.webView.loadUrl(url)
    }

    override fun showLoading() {
        binding.pbLoading.isVisible = true
    }

    override fun hideLoading() {
        binding.pbLoading.isVisible = false
    }

    override fun close() {
        requireActivity().finish()
    }

    override fun goBack() {
        binding.webView.goBack()
    }

    override fun shouldInterceptBack(): Boolean {
        presenter.handleBackPress(canGoBack = binding.webView.canGoBack())
        // The back press is always consumed. The presenter then either moves back in web history
        // or finishes the activity.
        return true
    }

    override fun onPayloadReceived(payload: Bundle) = Unit
}
