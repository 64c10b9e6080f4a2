/*
 * Handles bridge events from the post-registration web page. Only a POST_MESSAGE whose text maps
 * to ACTION_NEXT_SCREEN sends the view to the main screen, and any other event type or message is
 * ignored.
 */
package ru.syredex.android.registration.after

import mainscreenui.WebViewAfterRegistrationView
import ru.syredex.android.common.mvp.BasePresenter
import ru.syredex.android.webview.WebViewAction
import ru.syredex.android.webview.WebViewBridge

class WebViewAfterRegistrationPresenter :
    BasePresenter<WebViewAfterRegistrationView>() {

    fun onWebMessage(eventType: WebViewBridge.BridgeEventType, message: String) {
        if (eventType == WebViewBridge.BridgeEventType.POST_MESSAGE) {
            when (WebViewAction.fromValue(message)) {
                WebViewAction.ACTION_NEXT_SCREEN -> viewState.openMainScreen()
                else -> {}
            }
        }
    }
}
