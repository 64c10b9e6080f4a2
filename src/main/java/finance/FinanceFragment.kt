package finance

import androidx.core.os.bundleOf
import app.navigation.WebViewConfig
import ru.syredex.android.webview.ConfigLinkHostFragment.Companion.ARG_SHOW_BACK_ARROW
import ru.syredex.android.webview.WebViewHostFragment

/** The finance tab: the finance service's pages, at the host the app's UrlOpener knows them by, with the user's credentials. */
class FinanceFragment : WebViewHostFragment() {

    override fun webViewConfig() = WebViewConfig(URL, addCredentials = true, screenTag = "tag_finance",
        showBackArrow = requireArguments().getBoolean(ARG_SHOW_BACK_ARROW))

    companion object {
        const val URL = "https://finance.service.example/"

        fun create() = newInstance(false)

        fun newInstance(showBackArrow: Boolean) = FinanceFragment().apply {
            arguments = bundleOf(ARG_SHOW_BACK_ARROW to showBackArrow)
        }
    }
}
