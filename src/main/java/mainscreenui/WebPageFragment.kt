package mainscreenui

import moxy.ktx.moxyPresenter
import ru.syredex.android.common.app.App
import ru.syredex.android.webview.WebViewBridge
import ru.syredex.android.webview.WebViewFragment

/**
 * A web page shown inside a host screen; when the page asks for the next screen, a host that is a
 * [ResultListener] is told the flow is done.
 */
class WebPageFragment : WebViewFragment(), WebViewAfterRegistrationView {

    private val presenter by moxyPresenter { App.appComponent().webViewAfterRegistrationPresenter() }

    override fun onBridgeEvent(type: WebViewBridge.BridgeEventType, value: String) {
        presenter.onWebMessage(type, value)
    }

    override fun openMainScreen() {
        (activity as? ResultListener)?.onResult()
    }

    companion object {

        fun newInstance(url: String): WebPageFragment = WebPageFragment().apply {
            arguments = createArguments(url = url, screenTag = "tag_web_page")
        }
    }
}
