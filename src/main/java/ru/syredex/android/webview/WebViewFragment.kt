/*
 * Shows a web page in a WebView and ties it to two Moxy presenters. defaultPresenter handles
 * loading, errors, refresh and bridge events. filesPresenter is reached only through
 * downloadHelper, which handles file choosing, downloads and storage permissions. setupViews reads
 * binding, so it needs an inflated view; it adds the pull-to-refresh header, sets up the WebView
 * and its JavaScript bridge, and wires the retry and back-arrow clicks. Link taps pass through the
 * overridable shouldOverrideRequest. Pages that ask for a new window get a network-blocked child
 * WebView, which passes the URL it starts loading to an external browser.
 */
package ru.syredex.android.webview

import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.net.Uri
import android.net.http.SslError
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.ViewGroup
import android.webkit.SslErrorHandler
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient

import androidx.core.os.bundleOf
import androidx.core.view.isInvisible
import androidx.core.view.isVisible

import app.fragment.base.BaseMvpFragment2
import binding.WebviewFragmentBinding
import webfeature.WebViewFeatureView
import app.ui.UrlActionHandler
import extensions.enableThirdPartyCookies
import app.ui.openInBrowser
import app.ui.showToastMessage
import app.webview.FileChooserHelper
import app.webview.WebViewView as FileChooserView

import moxy.ktx.MoxyKtxDelegate

import ru.syredex.android.R
import ru.syredex.android.common.app.App
import ru.syredex.android.common.ui.widget.PullToRefreshView
import ru.syredex.android.webview.WebViewBridge.BridgeEventType
import ru.syredex.android.webview.files.WebviewFilesPresenter

open class WebViewFragment : BaseMvpFragment2<WebviewFragmentBinding>(), WebViewFeatureView, FileChooserView {

    companion object {

        /**
         * Builds the Bundle that the presenter factory below passes to readArguments; screenTag
         * may be null and is stored as null, and both flags default to false.
         */
        fun createArguments(url: String, addCredentials: Boolean = false, screenTag: String?, showBackArrow: Boolean = false) = bundleOf(
            "argument_url" to url,
            "argument_add_credentials" to addCredentials,
            "argument_screen_tag" to screenTag,
            "argument_show_back_arrow" to showBackArrow
        )
    }

    /**
     * The lambda is the presenter factory: it hands the fragment arguments to readArguments before
     * returning the presenter, and uses Bundle.EMPTY when no arguments were set.
     */
    private val defaultPresenterDelegate = MoxyKtxDelegate(
        mvpDelegate,
        WebViewFeaturePresenter::class.java.name + ".presenter",
        {
            val presenter = App.appComponent().webViewFeaturePresenter()
            presenter.readArguments(arguments ?: Bundle.EMPTY)
            presenter
        }
    )

    private val defaultPresenter by defaultPresenterDelegate

    private val filesPresenterDelegate = MoxyKtxDelegate(
        mvpDelegate,
        WebviewFilesPresenter::class.java.name + ".presenter",
        { App.appComponent().webviewFilesPresenter() }
    )

    private val filesPresenter by filesPresenterDelegate

    private lateinit var pullToRefreshView: PullToRefreshView

    /**
     * The presenter and the view are passed as lambdas, not values, so neither is looked up while
     * the fragment is being constructed.
     */
    private val downloadHelper = FileChooserHelper({ filesPresenter }, { this })

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): WebviewFragmentBinding {
        return WebviewFragmentBinding.inflate(inflater, container, false)
    }

    override fun setupViews() {
        setupRefresh()
        setupWebView()
        setupClickListeners()
    }

    override fun setLoading(isVisible: Boolean) {
        binding.flProgress.isVisible = isVisible
    }

    @SuppressLint("JavascriptInterface")
    private fun setupWebView() {
        with(binding.webView) {
            settings.apply {
                javaScriptEnabled = true
                useWideViewPort = true
                loadWithOverviewMode = true
                domStorageEnabled = true
                databaseEnabled = true
                allowFileAccess = true
                // Multiple-window support together with automatic window opening is what lets page
                // calls to window.open reach onCreateWindow below.
                setSupportMultipleWindows(true)
                javaScriptCanOpenWindowsAutomatically = true
            }
            // Exposes a WebViewBridge to page scripts under the global name WebToNativeBridge; it
            // is given a main-looper Handler, and every event it reports goes to
            // dispatchBridgeMessage.
            addJavascriptInterface(
                WebViewBridge(Handler(Looper.getMainLooper())) { type, value ->
                    dispatchBridgeMessage(type, value)
                },
                "WebToNativeBridge"
            )

            webChromeClient = object : WebChromeClient() {
                override fun onCreateWindow(view: WebView, isDialog: Boolean, isUserGesture: Boolean, resultMsg: Message): Boolean {
                    return createPopupWebView(resultMsg)
                }

                override fun onShowFileChooser(
                    view: WebView?,
                    filePathCallback: ValueCallback<Array<Uri>>?,
                    fileChooserParams: WebChromeClient.FileChooserParams?
                ): Boolean {
                    // Returning true tells WebView that the chooser is being handled here, so
                    // filePathCallback is left for downloadHelper to answer.
                    downloadHelper.openFileChooser(filePathCallback, fileChooserParams)
                    return true
                }
            }

            webViewClient = object : WebViewClient() {
                override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?) =
                    shouldOverrideRequest(request)

                override fun onReceivedSslError(view: WebView?, handler: SslErrorHandler?, error: SslError?) {
                    UrlActionHandler.handleSslError(requireContext(), handler, error)
                }
                // WebView calls this for each finished page, so the presenter is also told after
                // reloads and later navigations, not only after the first load.
                override fun onPageFinished(view: WebView, url: String) {
                    defaultPresenter.onPageLoaded()
                }
            }

            setDownloadListener { url, _, contentDisposition, mimeType, _ ->
                downloadHelper.downloadFile(url, contentDisposition, mimeType)
            }
            // Back is consumed only while the WebView history has an earlier page; otherwise
            // returning false lets the key event go on to the host.
            setOnKeyListener setKey@{ _, keyCode, _ ->
                if (keyCode == KeyEvent.KEYCODE_BACK && canGoBack()) {
                    goBack()
                    return@setKey true
                }
                return@setKey false
            }

            enableThirdPartyCookies()
        }
    }

    /** Открыть всплывающее окно WebView - открыть в браузере. */
    private fun createPopupWebView(message: Message): Boolean {
        // The child WebView is created only to receive the new window: with network loads blocked
        // it fetches nothing itself, and onPageStarted passes the first URL it starts to the
        // external browser while the fragment still has a context.
        val newWebView = WebView(requireActivity())
        newWebView.webViewClient = object : WebViewClient() {
            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                if (url != null) {
                    context?.let { openInBrowser(it, url) }
                }
                super.onPageStarted(view, url, favicon)
            }
        }
        newWebView.apply {
            setNetworkAvailable(false)
            settings.blockNetworkLoads = true
        }

        // WebView puts a WebViewTransport in message.obj; assigning the child to it and sending
        // the message attaches the child as the new window, and returning true reports that a
        // window was created.
        val transport = message.obj as WebView.WebViewTransport
        transport.webView = newWebView
        message.sendToTarget()
        return true
    }

    protected open fun shouldOverrideRequest(request: WebResourceRequest?): Boolean {
        // True means UrlActionHandler took the URL and WebView must not load it; a detached
        // fragment with no context returns false, so WebView loads the URL itself.
        return context?.let { UrlActionHandler.handleUrlLoading(it, request) } ?: false
    }

    override fun showUrl(url: String) {
        binding.webView.loadUrl(url)
    }

    override fun evaluateJavascript(script: String) {
        binding.webView.evaluateJavascript(script, null)
    }

    override fun onDestroyView() {
        // Stops any load in progress before the base class tears down the view.
        withBinding { webView.stopLoading() }
        super.onDestroyView()
    }

    private fun dispatchBridgeMessage(eventType: BridgeEventType, value: String) {
        // The presenter sees each event first and the subclass hook second.
        defaultPresenter.onBridgeEvent(eventType, value)
        onBridgeEvent(eventType, value)
    }

    /**
     * Empty by default; subclasses override it to react to bridge events in addition to
     * defaultPresenter.
     */
    protected open fun onBridgeEvent(type: BridgeEventType, value: String) {
    }

    private fun setupClickListeners() {
        binding.errorCard.btnRetry.setOnClickListener {
            defaultPresenter.reload()
        }
        binding.flBackArrowClickArea.setOnClickListener {
            navigateBack()
        }
    }

    /**
     * Default back action pops the activity's fragment back stack; it does nothing when the
     * fragment is not attached.
     */
    protected open fun navigateBack() {
        activity?.supportFragmentManager?.popBackStack()
    }

    override fun showContent() {
        with(binding) {
            errorCard.clContent.isVisible = false
            webView.isVisible = true
        }
    }

    override fun showErrorView(iconResId: Int, titleResId: Int, messageResId: Int) {
        // isInvisible keeps the WebView in the layout behind the error card, while showContent
        // makes it visible again.
        binding.webView.isInvisible = true
        with(binding.errorCard) {
            clContent.isVisible = true
            errorIcon.setImageResource(iconResId)
            errorTitle.setText(titleResId)
            errorText.setText(messageResId)
        }
    }

    fun showLoadError() {
        activity?.showToastMessage(getString(R.string.toast_message_error_common))
    }

    override fun setErrorVisible(isVisible: Boolean) {
        binding.errorCard.clContent.isVisible = isVisible
    }

    /**
     * true enables the layout and starts a refresh through autoRefresh; false only finishes the
     * running refresh and does not change refreshLayout.isEnabled.
     */
    fun setRefreshEnabled(enabled: Boolean) {
        with(binding) {
            when {
                enabled -> {
                    refreshLayout.isEnabled = true
                    refreshLayout.autoRefresh()
                }
                else -> refreshLayout.finishRefresh()
            }
        }
    }

    /**
     * This and the next three FileChooserView calls are passed unchanged to downloadHelper.
     */
    override fun pickMultipleFiles() {
        downloadHelper.pickMultipleFiles()
    }

    override fun requestReadStoragePermission() {
        downloadHelper.requestReadStoragePermission()
    }

    override fun pickFile() {
        downloadHelper.pickFile()
    }

    override fun requestWriteStoragePermission() {
        downloadHelper.requestWriteStoragePermission()
    }

    private fun setupRefresh() {
        // The header view is kept in a field, set to the FEED style and installed below as the
        // refresh header; each pull is reported to defaultPresenter.
        pullToRefreshView = PullToRefreshView(requireContext()).apply {
            setType(PullToRefreshView.PullToRefreshType.FEED)
        }
        binding.refreshLayout.apply {
            setOnRefreshListener {
                defaultPresenter.onPullToRefresh()
            }
            setRefreshHeader(pullToRefreshView)
            // Lets the header be dragged up to twice its own height.
            setHeaderMaxDragRate(2.0f)
        }
    }

    override fun showFileDownloaded() {
        activity?.showToastMessage(getString(R.string.main_file_downloaded_title))
    }

    override fun showBackArrow() {
        binding.flBackArrowClickArea.isVisible = true
    }
}
