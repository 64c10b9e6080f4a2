package ru.syredex.android.taxes.add.combo

import J9.ScreenId
import J9.WebViewConfig
import P8.withArgs
import androidx.fragment.app.Fragment
import ca.BaseConfigurableFragment
import ru.syredex.android.webview.WebViewFragment2

class AddTaxDocsScreen : BaseConfigurableFragment() {

    override val screenId: ScreenId = ScreenId.SCREEN_ID_ADD_TAX_DOCS
    override val url: String? = null

    override fun createFragment(): Fragment =
        AddTaxDocsFragment().also { it.arguments = arguments }

    override fun createWebViewFragment(webViewConfig: WebViewConfig): Fragment =
        WebViewFragment2.newInstance(webViewConfig)

    companion object {

        fun create(
            args: AddTaxDocsFragment.Companion.AddTaxDocsArgs = AddTaxDocsFragment.Companion.AddTaxDocsArgs()
        ): AddTaxDocsScreen = withArgs(AddTaxDocsScreen(), args)
    }
}
