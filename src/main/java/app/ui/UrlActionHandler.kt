package app.ui

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.http.SslError
import android.os.Message
import android.webkit.SslErrorHandler
import android.webkit.WebView
import android.webkit.WebResourceRequest

object UrlActionHandler {

    /**
     * A certificate error is never accepted: the load is cancelled.
     */
    fun handleSslError(context: Context, handler: SslErrorHandler?, error: SslError?) {
        handler?.cancel()
    }

    /**
     * Web pages stay in the WebView (false). Any other scheme goes to [onIntercept] when given,
     * otherwise to the app that handles it; true means the WebView must not load it.
     */
    fun handleUrlLoading(
        context: Context,
        request: WebResourceRequest?,
        onIntercept: ((String) -> Unit)? = null
    ): Boolean {
        val uri = request?.url ?: return false
        val scheme = uri.scheme?.lowercase()
        if (scheme == "http" || scheme == "https") return false
        if (onIntercept != null) {
            onIntercept(uri.toString())
            return true
        }
        return try {
            context.startActivity(Intent(Intent.ACTION_VIEW, uri).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
            true
        } catch (e: ActivityNotFoundException) {
            false
        }
    }

    /** Sets up a web view for the app's pages, as [configureWebSettings]. */
    fun configureWebView(webView: WebView) = webView.configureWebSettings()

    /** A page's request for a new window: none is opened, so the page stays where it is (false). */
    fun openNewWindow(context: Context, resultMsg: Message): Boolean = false
}
