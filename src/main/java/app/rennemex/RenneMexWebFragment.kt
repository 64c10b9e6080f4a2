/*
 * Builds a configurable screen for fines registration that offers its base class two content
 * fragments: the native RenneMexFragment and a WebViewFragment built from a
 * WebViewConfig. The factory packs its inputs with RenneMexFragment's own argument
 * builder. createDefaultFragment hands that same Bundle to the native screen, so both fragments
 * share one argument format.
 */
package app.rennemex

import androidx.fragment.app.Fragment
import app.navigation.ScreenId
import app.navigation.WebViewConfig
import ru.syredex.android.webview.WebViewFragment2
import ui.configurable.BaseConfigurableFragment

class RenneMexWebFragment : BaseConfigurableFragment() {

    companion object {
        fun newInstance(
            withUserTransfer: Boolean,
            carId: Long?,
            vehicleNumber: String?,
            vehicleRegion: String?,
            isNeedSelectDlTab: Boolean,
        ): RenneMexWebFragment {
            return RenneMexWebFragment().apply {
                arguments = RenneMexFragment.createArguments(
                    withUserTransfer,
                    carId,
                    vehicleNumber,
                    vehicleRegion,
                    isNeedSelectDlTab,
                )
            }
        }
    }

    private var startUrl: String? = null

    override fun createPresenterConfig(): ScreenId = ScreenId.SCREEN_ID_FINES_REGISTRATION

    override fun getFragmentTag(): String? = startUrl

    override fun createDefaultFragment(): Fragment {
        return RenneMexFragment().apply {
            // The native screen gets the arguments set by newInstance.
            arguments = this@RenneMexWebFragment.arguments
        }
    }

    override fun createWebViewFragment(webViewConfig: WebViewConfig): Fragment {
        return WebViewFragment2.create(webViewConfig)
    }
}
