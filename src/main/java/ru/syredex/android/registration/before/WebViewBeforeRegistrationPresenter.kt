/*
 * Turns URL actions and bridge messages from the pre-registration web page into navigation
 * commands on the view.
 */
package ru.syredex.android.registration.before

import app.ui.FlavorProvider
import app.navigation2.WebViewBeforeRegistrationView
import ru.syredex.android.common.mvp.BasePresenter
import ru.syredex.android.webview.WebViewAction
import ru.syredex.android.webview.WebViewBridge

class WebViewBeforeRegistrationPresenter(
    private val flavorProvider: FlavorProvider
) : BasePresenter<WebViewBeforeRegistrationView>() {

    fun onUrlAction(action: String) {
        if (flavorProvider.isRegistrationAllowed() &&
            action == "syredex://action/close"
        ) {
            viewState.openMainScreen()
        }
    }

    fun onWebMessage(eventType: WebViewBridge.BridgeEventType, message: String) {
        if (eventType == WebViewBridge.BridgeEventType.POST_MESSAGE) {
            when (WebViewAction.fromValue(message)) {
                // Fines registration and next screen both lead to the same openRenneMex command.
                // Unrecognised messages and events other than POST_MESSAGE do nothing.
                WebViewAction.ACTION_OPEN_FINES_REGISTRATION,
                WebViewAction.ACTION_NEXT_SCREEN -> viewState.openRenneMex()
                WebViewAction.ACTION_OPEN_TAXES_REGISTRATION -> viewState.openTaxesRegistration()
                else -> {}
            }
        }
    }
}
