package insurance

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import app.navigation.WebViewConfig
import kotlinx.coroutines.launch
import ru.syredex.android.common.app.App
import ru.syredex.android.webview.WebViewHostFragment

/** The insurance tab: the insurance service's pages, at the app config's link, in the app's web view. */
class InsuranceFragment : WebViewHostFragment() {

    private lateinit var url: String

    override fun webViewConfig() = WebViewConfig(url, screenTag = "tag_insurance",
        showBackArrow = requireArguments().getBoolean(ARG_SHOW_BACK_ARROW))

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        viewLifecycleOwner.lifecycleScope.launch {
            url = App.appComponent().linkUrlResolver().addCredentials()
            super.onViewCreated(view, savedInstanceState)
        }
    }

    companion object {
        private const val ARG_SHOW_BACK_ARROW = "show_back_arrow"

        fun create() = newInstance(false)

        fun newInstance(showBackArrow: Boolean) = InsuranceFragment().apply {
            arguments = bundleOf(ARG_SHOW_BACK_ARROW to showBackArrow)
        }
    }
}
