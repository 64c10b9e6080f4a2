package ru.syredex.android.common.ui.activity

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.os.Message
import android.view.View
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.activity.addCallback
import androidx.core.view.isVisible
import app.binding2.ActivityTrustedWebViewBinding
import app.ui.UrlActionHandler
import app.ui.openInBrowser
import app.ui.configureWebSettings
import app.ui.showToastMessage
import app.view.TrustedWebViewView
import app.webclient.TrustedWebViewClient
import app.webview.FileChooserHelper
import app.webview.WebViewView
import javax.net.ssl.TrustManagerFactory
import moxy.ktx.moxyPresenter
import ru.syredex.android.R
import ru.syredex.android.common.app.App

class TrustedWebViewActivity : BindingActivity<ActivityTrustedWebViewBinding>(), TrustedWebViewView, WebViewView {

    /**
     * Falling back to Bundle.EMPTY means readArguments always gets a non-null bundle, even for an
     * intent with no extras.
     */
    private val presenter by moxyPresenter {
        App.appComponent().trustedWebViewPresenter().apply {
            readArguments(intent?.extras ?: Bundle.EMPTY)
        }
    }

    private val filesPresenter by moxyPresenter {
        App.appComponent().webviewFilesPresenter()
    }

    /**
     * Must be set before setupWebView runs, because the TrustedWebViewClient is built with it.
     * That is why initTrustManager comes first in onCreate.
     */
    private lateinit var trustManager: TrustManagerFactory
    /**
     * The helper gets lambdas instead of values, so filesPresenter and this are read only when the
     * helper calls them, not while this field is being built.
     */
    private val downloader: FileChooserHelper = FileChooserHelper(
        presenterGetter = { filesPresenter },
        resultCallerGetter = { this },
    )

    override fun inflateBinding(): ActivityTrustedWebViewBinding {
        return ActivityTrustedWebViewBinding.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The base onCreate has already inflated and set the binding by the time the setup calls
        // below run.
        super.onCreate(savedInstanceState)
        initTrustManager()
        setupViews()
        setupNavigationCallback()
    }

    override fun onDestroy() {
        // The WebView is stopped and destroyed before super.onDestroy, while the binding still
        // holds it.
        binding.webView.stopLoading()
        binding.webView.destroy()
        super.onDestroy()
    }

    override fun loadUrl(url: String) {
        binding.webView.loadUrl(url)
    }

    override fun setTitle(title: String) {
        binding.toolbar.title = title
    }

    override fun pickFile() {
        downloader.pickFile()
    }

    override fun requestWriteStoragePermission() {
        downloader.requestWriteStoragePermission()
    }

    override fun showFileDownloaded() {
        showToastMessage(getString(R.string.main_file_downloaded_title))
    }

    override fun requestReadStoragePermission() {
        downloader.requestReadStoragePermission()
    }

    override fun pickMultipleFiles() {
        downloader.pickMultipleFiles()
    }

    private fun closeOnNavigate(view: View) {
        finish()
    }

    private fun initTrustManager() {
        // checkNotNull throws IllegalStateException when trustData() returns null, so the activity
        // fails in onCreate without building any WebView client.
        trustManager = checkNotNull(App.appComponent().paymentMessages().trustData())
    }

    private fun setupViews() {
        setupToolbar()
        setupWebView()
    }

    private fun setupToolbar() = with(binding) {
        // The navigation icon is removed, and buttonClose is the only toolbar control that closes
        // the screen.
        toolbar.navigationIcon = null
        buttonClose.setOnClickListener(::closeOnNavigate)
    }

    private fun setupWebView() = with(binding) {
        webView.configureWebSettings()
        webView.webChromeClient = object : WebChromeClient() {

            override fun onCreateWindow(
                view: WebView,
                isDialog: Boolean,
                isUserGesture: Boolean,
                resultMsg: Message
            ): Boolean {
                return resultMsg.createPopupView()
            }

            override fun onShowFileChooser(
                webView: WebView?,
                filePathCallback: ValueCallback<Array<Uri>>?,
                fileChooserParams: FileChooserParams?
            ): Boolean {
                // Returning true tells the WebView that the app owns this chooser, so
                // FileChooserHelper becomes responsible for answering filePathCallback.
                downloader.openFileChooser(filePathCallback, fileChooserParams)

                return true
            }
        }

        webView.webViewClient = object : TrustedWebViewClient(trustManager) {
            override fun shouldOverrideUrlLoading(
                view: WebView, request: WebResourceRequest
            ): Boolean {
                // Whether a URL is overridden is left to UrlActionHandler. The action callback
                // finishes the activity only for the close action and ignores every other action.
                return UrlActionHandler.handleUrlLoading(this@TrustedWebViewActivity, request) { action ->
                    if (action == "syredex://action/close") {
                        finish()
                    }
                }
            }

            override fun onPageFinished(view: WebView, url: String) {
                binding.pbLoading.isVisible = false
                val toolbar = binding.toolbar
                // The title from newIntent wins. It defaults to "", and only in that case is the
                // page's own title copied into the toolbar after loading.
                if (toolbar.title.isEmpty()) {
                    toolbar.title = binding.webView.title
                }
            }
        }

        // The user agent and content length are not passed on. The helper gets only the URL, the
        // content disposition and the MIME type.
        webView.setDownloadListener { url, userAgent, contentDisposition, mimetype, contentLength ->
            downloader.downloadFile(url, contentDisposition, mimetype)
        }
    }

    private fun setupNavigationCallback() {
        onBackPressedDispatcher.addCallback(this) {
            when {
                // An index above 0 means there is an earlier page to return to. On the first entry
                // (index 0), back closes the screen.
                binding.webView.copyBackForwardList().currentIndex > 0 -> {
                    binding.webView.goBack()
                }
                else -> finish()
            }
        }
    }

    // A page opened for a new window is not loaded here; its URL is handed to the browser.
    private fun Message.createPopupView(): Boolean {
        // The WebView starts with network access and network loads turned off. onPageStarted still
        // reports the requested URL, and that URL goes to openInBrowser.
        val webView = WebView(this@TrustedWebViewActivity).apply {
            webViewClient = object : WebViewClient() {
                override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                    url?.run { openInBrowser(url) }
                    super.onPageStarted(view, url, favicon)
                }
            }
            setNetworkAvailable(false)
            settings.blockNetworkLoads = true
        }
        (obj as WebView.WebViewTransport).webView = webView
        // Sending the message returns the new WebView to the WebView that asked for it. Returning
        // true tells it a window was created.
        sendToTarget()

        return true
    }

    companion object {

        private const val EXTRA_URL = "extra_url"
        private const val EXTRA_TITLE = "extra_title"
        private const val EXTRA_ADDITIONAL_DATA = "extra_additional_data"

        /**
         * The keys written here must match the literal keys TrustedWebViewPresenter.readArguments
         * reads. additionalData may be null, and the presenter then stores a null bundle.
         */
        fun newIntent(
            context: Context,
            url: String,
            title: String = "",
            additionalData: Bundle? = Bundle.EMPTY,
        ): Intent {
            return Intent(context, TrustedWebViewActivity::class.java)
                .putExtra(EXTRA_ADDITIONAL_DATA, additionalData)
                .putExtra(EXTRA_URL, url)
                .putExtra(EXTRA_TITLE, title)
        }
    }
}
