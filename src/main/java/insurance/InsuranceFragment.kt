package insurance

import androidx.core.os.bundleOf
import appconfig.LinkIds
import ru.syredex.android.webview.ConfigLinkHostFragment

/** The insurance tab: the insurance service's pages, at the app config's link, in the app's web view. */
class InsuranceFragment : ConfigLinkHostFragment(LinkIds.getInstance().defaultLinkId(), "tag_insurance") {

    companion object {
        fun create() = newInstance(false)

        fun newInstance(showBackArrow: Boolean) = InsuranceFragment().apply {
            arguments = bundleOf(ARG_SHOW_BACK_ARROW to showBackArrow)
        }
    }
}
