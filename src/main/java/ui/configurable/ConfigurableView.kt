/*
 * Screen contract that switches between a loader, native content and a configured web view.
 */
package ui.configurable

import app.navigation.WebViewConfig
import moxy.MvpView

interface ConfigurableView : MvpView {

    fun showLoading()

    fun showDefaultFragment()

    fun showWebView(webViewConfig: WebViewConfig)
}
