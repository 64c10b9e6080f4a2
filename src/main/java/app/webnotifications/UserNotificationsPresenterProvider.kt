/*
 * Shows user notifications in a WebView and passes page events to UserNotificationsPresenter. The
 * presenter is built from the Parcelable arguments stored under ARGS_KEY. setupWebView installs
 * the clients that handle URL loading, popups, SSL errors and file choosing. A FileChooserHelper,
 * backed by a second presenter for WebView files, handles downloads, permission requests and file
 * picking when the view callbacks below are called. Back presses step through the WebView history
 * before closing the host activity.
 */
package app.webnotifications

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.net.http.SslError
import android.os.Build
import android.os.Message
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.JavascriptInterface
import android.webkit.SslErrorHandler
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import app.binding2.UserNotificationsBinding
import app.fragment.base.BaseMvpFragment2
import app.ui.UrlActionHandler
import app.ui.configureWebSettings
import app.ui.enqueueSendLogsWork
import app.ui.isSendLogsLink
import app.ui.openInBrowser
import app.ui.showToastMessage
import app.webview.FileChooserHelper
import app.webview.WebViewView
import usernotifications.UserNotificationsView
import moxy.ktx.moxyPresenter
import ru.syredex.android.R
import ru.syredex.android.common.app.App
import ru.syredex.android.feed.notifications.user.UserNotificationsArgs
import ru.syredex.android.feed.notifications.user.UserNotificationsPresenter
import ru.syredex.android.webview.files.WebviewFilesPresenter

/**
 * Screen showing user notifications in a WebView.
 */
class UserNotificationsPresenterProvider : BaseMvpFragment2<UserNotificationsBinding>(),
    UserNotificationsView, WebViewView {

    /**
     * Runs once, when Moxy creates the presenter. On API 33 and later the typed getParcelable is
     * used; older versions use a safe cast instead. Missing or wrongly typed arguments become
     * null, and requireNotNull then throws IllegalArgumentException.
     */
    private val presenter: UserNotificationsPresenter by moxyPresenter {
        App.appComponent().userNotificationsPresenter().apply {
            val bundle = requireArguments()
            val args = if (Build.VERSION.SDK_INT >= 33) {
                bundle.getParcelable(ARGS_KEY, UserNotificationsArgs::class.java)
            } else {
                @Suppress("DEPRECATION")
                bundle.getParcelable<Parcelable>(ARGS_KEY) as? UserNotificationsArgs
            }
            setArguments(requireNotNull(args))
        }
    }

    private val filesPresenter: WebviewFilesPresenter by moxyPresenter {
        App.appComponent().webviewFilesPresenter()
    }

    /**
     * The presenter and the fragment are passed as lambdas, so the helper reads them only when it
     * needs them, not while the fragment is being constructed.
     */
    private val downloadController = FileChooserHelper({ filesPresenter }, { this })

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?) =
        UserNotificationsBinding.inflate(inflater, container, false)

    /**
     * Finishes the whole host activity with RESULT_OK and an empty Intent, not just this fragment.
     */
    override fun close() {
        requireActivity().apply {
            setResult(Activity.RESULT_OK, Intent())
            finish()
        }
    }

    override fun reload() {
        // Does nothing when the fragment is not attached to a context.
        context?.run(::enqueueSendLogsWork)
    }

    @Suppress("SetJavaScriptEnabled", "UNUSED")
    override fun initViews() {
        binding.webView.apply {
            configureWebSettings()
            // The page sees this object as the global "WebToNativeBridge". Only methods marked
            // @JavascriptInterface can be called from the page.
            addJavascriptInterface(WebToNativeBridge(), "WebToNativeBridge")
            // The user agent and content length are dropped; the URL, content disposition and MIME
            // type go to the helper.
            setDownloadListener { url, _, contentDisposition, mimetype, _ ->
                downloadController.downloadFile(url, contentDisposition, mimetype)
            }
            webViewClient = object : WebViewClient() {

                override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest): Boolean {
                    // Returning false lets the WebView load the URL itself. This happens when the
                    // fragment is detached or when the request has no URL.
                    val ctx = this@UserNotificationsPresenterProvider.context ?: return false
                    return when (val url = request.url?.toString()) {
                        null -> false
                        else -> when {
                            // Send-logs links are never loaded: the presenter's onRetryClicked
                            // runs, and returning true consumes the request. All other URLs go to
                            // UrlActionHandler, and any action string it produces is passed to the
                            // presenter's handleAction.
                            isSendLogsLink(url) -> {
                                presenter.onRetryClicked()
                                true
                            }
                            else -> UrlActionHandler.handleUrlLoading(ctx, request) { action: String ->
                                presenter.handleAction(action)
                            }
                        }
                    }
                }

                override fun onPageFinished(view: WebView, url: String) {
                    presenter.onCloseClicked()
                }

                override fun onReceivedSslError(
                    view: WebView?,
                    handler: SslErrorHandler?,
                    error: SslError?
                ) {
                    // The SSL handler and error are passed to UrlActionHandler. requireContext
                    // throws IllegalStateException if the fragment is no longer attached.
                    UrlActionHandler.handleSslError(requireContext(), handler, error)
                }
            }
        }

        binding.webView.webChromeClient = object : WebChromeClient() {

            override fun onCreateWindow(view: WebView, dialog: Boolean, userGesture: Boolean, resultMsg: Message): Boolean {
                return openNewWindow(resultMsg)
            }

            override fun onShowFileChooser(
                webView: WebView?,
                filePathCallback: ValueCallback<Array<Uri>>?,
                fileChooserParams: FileChooserParams?
            ): Boolean {
                downloadController.openFileChooser(filePathCallback, fileChooserParams)
                // Returning true tells the WebView that filePathCallback will be answered, in this
                // case by the helper.
                return true
            }
        }
    }

    /**
     * Answers a page's request for a new window with a WebView whose network access is blocked.
     * Its URL is caught at onPageStarted and opened in the external browser instead.
     */
    private fun openNewWindow(resultMsg: Message): Boolean {
        val dialogWebView = WebView(requireActivity()).apply {
            webViewClient = object : WebViewClient() {
                override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                    url?.let { link ->
                        this@UserNotificationsPresenterProvider.context?.let { context ->
                            openInBrowser(context, link)
                        }
                    }
                    super.onPageStarted(view, url, favicon)
                }
            }
            setNetworkAvailable(false)
            settings.blockNetworkLoads = true
        }

        (resultMsg.obj as WebView.WebViewTransport).webView = dialogWebView
        resultMsg.sendToTarget()

        return true
    }


    override fun shouldInterceptBack(): Boolean {
        with(binding.webView) {
            // Back is always consumed here: it steps back through the WebView history, or closes
            // the activity once there is no history left.
            if (canGoBack()) goBack()
            else close()
        }
        return true
    }

    override fun loadUrl(url: String) {
        binding.webView.loadUrl(url)
    }

    /**
     * Each of these view callbacks maps to one helper action: picking a file, requesting write or
     * read storage permission, or picking several files.
     */
    override fun pickFile() {
        downloadController.pickFile()
    }

    override fun requestWriteStoragePermission() {
        downloadController.requestWriteStoragePermission()
    }

    override fun requestReadStoragePermission() {
        downloadController.requestReadStoragePermission()
    }

    override fun pickMultipleFiles() {
        downloadController.pickMultipleFiles()
    }

    override fun showFileDownloaded() {
        activity?.showToastMessage(getString(R.string.main_file_downloaded_title))
    }

    override fun onDestroyView() {
        // Destroys the WebView before the base class runs its own teardown.
        withBinding {
            webView.destroy()
        }
        super.onDestroyView()
    }

    override fun hideLoading() {
        binding.groupLoading.visibility = View.GONE
    }

    /**
     * Object attached to the page as "WebToNativeBridge".
     *
     * see [WebView.addJavascriptInterface].
     */
    class WebToNativeBridge {
        // Messages from the page are ignored.
        @JavascriptInterface
        fun postMessage(s: String) {}
    }

    companion object {
        private const val ARGS_KEY = "args_key"
    }
}
