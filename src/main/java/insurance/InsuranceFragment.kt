package insurance

import androidx.core.os.bundleOf
import app.navigation.WebViewConfig
import ru.syredex.android.webview.WebViewHostFragment

/** The insurance tab: the insurance service's pages in the app's web view. */
class InsuranceFragment : WebViewHostFragment() {

    override fun webViewConfig() = WebViewConfig(URL, addCredentials = true, screenTag = "tag_insurance",
        showBackArrow = requireArguments().getBoolean(ARG_SHOW_BACK_ARROW))

    companion object {
        const val URL = "https://insurance.service.example/"
        private const val ARG_SHOW_BACK_ARROW = "show_back_arrow"

        fun create() = newInstance(false)

        fun newInstance(showBackArrow: Boolean) = InsuranceFragment().apply {
            arguments = bundleOf(ARG_SHOW_BACK_ARROW to showBackArrow)
        }
    }
}
