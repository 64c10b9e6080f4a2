package finance

import androidx.core.os.bundleOf
import appconfig.LinkIds
import ru.syredex.android.webview.ConfigLinkHostFragment

/** The finance tab: the finance service's pages, at the app config's link, in the app's web view. */
class FinanceFragment : ConfigLinkHostFragment(LinkIds.getInstance().financeLinkId(), "tag_finance") {

    companion object {
        fun create() = newInstance(false)

        fun newInstance(showBackArrow: Boolean) = FinanceFragment().apply {
            arguments = bundleOf(ARG_SHOW_BACK_ARROW to showBackArrow)
        }
    }
}
