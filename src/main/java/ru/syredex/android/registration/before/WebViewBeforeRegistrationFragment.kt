/*
 * Shows the pre-registration web page in a WebViewFragment and serves as its Moxy view.
 * Intercepted URL loads and bridge messages go to the presenter, which decides what happens, and
 * the presenter's commands come back here as navigation calls. Routing to the other registration
 * screens goes through the host activity if it implements RegistrationRouter, while the main
 * screen is started directly.
 */
package ru.syredex.android.registration.before

import android.os.Bundle
import android.webkit.WebResourceRequest
import androidx.core.os.bundleOf
import app.ui.UrlActionHandler
import ru.syredex.android.registration.RegistrationRouter
import app.navigation2.WebViewBeforeRegistrationView
import moxy.ktx.moxyPresenter
import ru.syredex.android.common.app.App
import ru.syredex.android.main.MainActivity
import ru.syredex.android.webview.WebViewBridge
import ru.syredex.android.webview.WebViewFragment

class WebViewBeforeRegistrationFragment : WebViewFragment(), WebViewBeforeRegistrationView {

    val presenter by moxyPresenter {
        App.appComponent().webViewBeforeRegistrationPresenter()
    }

    /**
     * Returns false when there is no context. Otherwise UrlActionHandler decides whether the load
     * is taken over and passes any action string to the presenter.
     */
    override fun shouldOverrideRequest(request: WebResourceRequest?): Boolean {
        return context?.let {
            UrlActionHandler.handleUrlLoading(it, request) { action ->
                presenter.onUrlAction(action)
            }
        } ?: false
    }

    override fun onBridgeEvent(eventType: WebViewBridge.BridgeEventType, message: String) {
        presenter.onWebMessage(eventType, message)
    }

    /**
     * If the activity is missing or is not a RegistrationRouter, the as? cast yields null and
     * nothing happens, which also holds for openTaxesRegistration.
     */
    override fun openRenneMex() {
        (activity as? RegistrationRouter)?.openRenneMex()
    }

    override fun openTaxesRegistration() {
        (activity as? RegistrationRouter)?.openTaxesRegistration()
    }

    /**
     * Starts MainActivity with the extra_need_show_rate_app flag set to true, then finishes the
     * current activity. requireActivity throws if the fragment is detached.
     */
    override fun openMainScreen() {
        startActivity(
            MainActivity.createIntent(requireActivity(), arguments = bundleOf("extra_need_show_rate_app" to true))
        )
        activity?.finish()
    }

    companion object {

        /**
         * The arguments carry the page URL and the fixed screen tag
         * tag_webview_before_registration.
         */
        fun newArguments(url: String): Bundle = WebViewFragment.createArguments(
            url = url,
            screenTag = "tag_webview_before_registration"
        )
    }
}
