package insurance

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import app.navigation.WebViewConfig
import ru.syredex.android.R
import ru.syredex.android.webview.WebViewFragment2

/** The insurance tab: the insurance service's pages in the app's web view. */
class InsuranceFragment : Fragment(R.layout.activity_fragment_container) {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        if (savedInstanceState == null) {
            val config = WebViewConfig(URL, addCredentials = true, screenTag = "tag_insurance",
                showBackArrow = requireArguments().getBoolean(ARG_SHOW_BACK_ARROW))
            childFragmentManager.beginTransaction()
                .replace(R.id.fragmentContainerView, WebViewFragment2.create(config))
                .commit()
        }
    }

    companion object {
        const val URL = "https://insurance.service.example/"
        private const val ARG_SHOW_BACK_ARROW = "show_back_arrow"

        fun create() = newInstance(false)

        fun newInstance(showBackArrow: Boolean) = InsuranceFragment().apply {
            arguments = bundleOf(ARG_SHOW_BACK_ARROW to showBackArrow)
        }
    }
}
