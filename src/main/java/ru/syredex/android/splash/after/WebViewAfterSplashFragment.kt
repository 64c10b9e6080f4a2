/*
 * Shows a web page after the splash screen and watches its requests for a close action. While the
 * after-splash setting is enabled, that action opens the main screen and finishes the current
 * activity.
 */
package ru.syredex.android.splash.after

import android.os.Bundle
import android.webkit.WebResourceRequest
import androidx.navigation.fragment.findNavController
import ru.syredex.android.R
import ru.syredex.android.common.app.App
import ru.syredex.android.main.MainActivity
import ru.syredex.android.webview.WebViewFragment
import app.ui.UrlActionHandler

class WebViewAfterSplashFragment : WebViewFragment() {
    override fun shouldOverrideRequest(request: WebResourceRequest?): Boolean {
        // With no context, because the fragment is detached, false is returned and the request is
        // not overridden.
        return context
            ?.let { UrlActionHandler.handleUrlLoading(it, request, ::handleAction) }
            ?: false
    }

    private fun handleAction(action: String) {
        val settings = App.get().settings
        if (settings.showWebViewAfterSplash && action == "syredex://action/close") {
            proceedToMain()
        }
    }

    private fun proceedToMain() {
        findNavController().navigate(R.id.nav_main, MainActivity.putArguments(fromSplash = true))
        activity?.finish()
    }

    companion object Factory {
        fun createArguments(url: String): Bundle {
            return WebViewFragment.createArguments(url, screenTag = "tag_webview_after_splash")
        }
    }
}
