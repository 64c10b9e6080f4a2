/*
 * Container screen for adding tax documents. It reports its ScreenId to the configurable base
 * class and supplies both a native AddTaxDocsFragment and a web-view fragment built from a
 * WebViewConfig.
 */
package ru.syredex.android.taxes.add.combo

import app.navigation.ScreenId
import app.navigation.WebViewConfig
import navigation.FragmentNavigator.setArgs as withArgs
import androidx.fragment.app.Fragment
import ui.configurable.BaseConfigurableFragment
import ru.syredex.android.webview.WebViewFragment2

class AddTaxDocsScreen : BaseConfigurableFragment() {

    val screenId: ScreenId = ScreenId.SCREEN_ID_ADD_TAX_DOCS
    val url: String? = null

    override fun createPresenterConfig(): ScreenId = screenId

    override fun getFragmentTag(): String = AddTaxDocsFragment::class.java.name

    /**
     * The child gets this screen's own arguments, so args set through create reach
     * AddTaxDocsFragment unchanged.
     */
    override fun createDefaultFragment(): Fragment =
        AddTaxDocsFragment().also { it.arguments = arguments }

    override fun createWebViewFragment(webViewConfig: WebViewConfig): Fragment =
        WebViewFragment2.create(webViewConfig)

    companion object {

        // With no args given, a default AddTaxDocsArgs is attached through withArgs.
        fun create(
            args: AddTaxDocsFragment.Companion.AddTaxDocsArgs = AddTaxDocsFragment.Companion.AddTaxDocsArgs()
        ): AddTaxDocsScreen = withArgs(AddTaxDocsScreen(), args)
    }
}
