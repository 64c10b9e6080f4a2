/*
 * Hosts the fine details screen: reports the fine-details screen id as its configuration and
 * supplies FineDetailsFragment as the default content, or a WebViewFragment2 built from a given
 * config.
 */
package jalbetia

import androidx.fragment.app.Fragment
import app.navigation.ScreenId
import app.navigation.WebViewConfig
import ui.configurable.BaseConfigurableFragment
import ru.syredex.android.webview.WebViewFragment2

class JalbeTiaFragment : BaseConfigurableFragment() {
    private var subtitle: String? = null
    private val screenId = ScreenId.SCREEN_ID_FINE_DETAILS

    override fun createPresenterConfig(): ScreenId {
        return screenId
    }

    override fun getFragmentTag(): String? {
        return subtitle
    }

    override fun createDefaultFragment(): Fragment {
        val fragment: Fragment = FineDetailsFragment()
        // The details fragment receives this host's arguments unchanged.
        fragment.setArguments(getArguments())
        return fragment
    }

    override fun createWebViewFragment(webViewConfig: WebViewConfig): Fragment {
        return WebViewFragment2.create(webViewConfig)
    }
}
