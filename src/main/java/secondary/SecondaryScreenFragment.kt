package secondary

import app.navigation.WebViewConfig
import ru.syredex.android.webview.WebViewHostFragment

/** The spares service opened from the showcase: its pages in the app's web view, with a back arrow. */
class SecondaryScreenFragment : WebViewHostFragment() {

    override fun webViewConfig() = WebViewConfig(URL, addCredentials = true, screenTag = "tag_spares", showBackArrow = true)

    companion object {
        const val URL = "https://spares.service.example/"

        fun newInstance() = SecondaryScreenFragment()
    }
}
