/*
 * Builds a WebViewFragment from a WebViewConfig and sends intercepted links to UrlActionHandler
 * with a callback. Each action the handler reports through that callback goes to a third Moxy
 * presenter, ActionHandlerPresenter.
 */
package ru.syredex.android.webview

import android.webkit.WebResourceRequest

import app.navigation.WebViewConfig
import app.ui.UrlActionHandler
import app.ui.logMessage

import moxy.ktx.MoxyKtxDelegate

import ru.syredex.android.common.app.App
import ru.syredex.android.webview.actionhandler.ActionHandlerPresenter

class WebViewFragment2 : WebViewFragment() {

    companion object {

        /**
         * Copies the four config fields into the base class argument Bundle.
         */
        fun create(webViewConfig: WebViewConfig): WebViewFragment2 = WebViewFragment2().apply {
            arguments = WebViewFragment.createArguments(webViewConfig.url, webViewConfig.addCredentials, webViewConfig.screenTag, webViewConfig.showBackArrow)
        }
    }

    private val actionHandlerPresenterDelegate = MoxyKtxDelegate(
        mvpDelegate,
        ActionHandlerPresenter::class.java.name + ".presenter",
        { App.appComponent().actionHandlerPresenter() }
    )

    private val actionHandlerPresenter by actionHandlerPresenterDelegate

    override fun shouldOverrideRequest(request: WebResourceRequest?): Boolean {
        // Logs each intercepted URL at level 3 before UrlActionHandler decides; as in the base
        // class, no context means false.
        return context?.let {
            logMessage(3, "handleWebView link: ${request?.url}")
            UrlActionHandler.handleUrlLoading(it, request) { action ->
                actionHandlerPresenter.handleAction(action)
            }
        } ?: false
    }
}
