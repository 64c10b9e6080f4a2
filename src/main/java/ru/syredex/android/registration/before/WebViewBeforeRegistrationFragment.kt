package ru.syredex.android.registration.before

import android.os.Bundle
import android.webkit.WebResourceRequest
import app.ui.UrlActionHandler
import beforeregistration.RegistrationRouter
import app.navigation2.WebViewBeforeRegistrationView
import moxy.ktx.moxyPresenter
import ru.syredex.android.common.app.App
import ru.syredex.android.main.MainActivity
import ru.syredex.android.webview.WebViewBridge
import ru.syredex.android.webview.WebViewFragment

class WebViewBeforeRegistrationFragment : WebViewFragment(), WebViewBeforeRegistrationView {

    val presenter by moxyPresenter {
        App.appComponent.webViewBeforeRegistrationPresenter()
    }

    /**
     * Without a context the request is reported as not handled, and no action reaches the
     * presenter.
     */
    override fun shouldHandleRequest(request: WebResourceRequest): Boolean {
        return context?.let {
            UrlActionHandler.handle(it, request) { action ->
                presenter.onUrlAction(action)
            }
        } ?: false
    }

    override fun onWebMessage(eventType: WebViewBridge.BridgeEventType, message: String) {
        presenter.onWebMessage(eventType, message)
    }

    /**
     * Does nothing when the host activity is not a RegistrationRouter.
     */
    override fun openRenneMex() {
        (activity as? RegistrationRouter)?.openRenneMex()
    }

    override fun openTaxesRegistration() {
        (activity as? RegistrationRouter)?.openTaxesRegistration()
    }

    /**
     * Opens MainActivity with the rate-app prompt requested, then finishes the host activity so
     * this flow is not left on the back stack.
     */
    override fun openMainScreen() {
        startActivity(
            MainActivity.createIntent(requireActivity(), needShowRateApp = true)
        )
        activity?.finish()
    }

    companion object {

        fun newArguments(url: String): Bundle = WebViewFragment.createArguments(
            url = url,
            tag = "tag_webview_before_registration"
        )
    }
}
