/*
 * Hosts a screen that swaps a child fragment into R.id.fragment. The presenter calls showLoading,
 * showDefaultFragment or showWebView. Each show method asks the subclass for the fragment and
 * hands it to replaceContent, which tags it with getFragmentTag.
 */
package ui.configurable

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.fragment.base.BaseMvpFragment2
import databinding.ConfigurableBinding
import moxy.ktx.MoxyKtxDelegate
import app.navigation.ScreenId
import app.navigation.WebViewConfig
import ru.syredex.android.R
import ru.syredex.android.common.app.App
import ru.syredex.android.common.ui.fragment.configurable.BaseConfigurablePresenter

abstract class BaseConfigurableFragment : BaseMvpFragment2<ConfigurableBinding>(), ConfigurableView {

    /**
     * The lambda builds the presenter and calls setScreenId with the subclass's
     * createPresenterConfig before returning it, so the screen id is set before the presenter is
     * used.
     */
    private val presenter: BaseConfigurablePresenter by MoxyKtxDelegate(mvpDelegate, BaseConfigurablePresenter::class.java.name + ".presenter") {
        App.appComponent().baseConfigurablePresenter().apply {
            setScreenId(createPresenterConfig())
        }
    }

    abstract fun createPresenterConfig(): ScreenId
    abstract fun getFragmentTag(): String?
    abstract fun createDefaultFragment(): androidx.fragment.app.Fragment
    abstract fun createWebViewFragment(webViewConfig: WebViewConfig): androidx.fragment.app.Fragment

    private fun replaceContent(fragment: androidx.fragment.app.Fragment) {
        // The transaction is built on parentFragmentManager, so R.id.fragment must be in the
        // host's view hierarchy and the new fragment belongs to the parent, not to this fragment.
        binding.pbLoading.visibility = View.GONE
        val transaction = parentFragmentManager.beginTransaction()
        transaction.replace(R.id.fragment, fragment, getFragmentTag())
        transaction.commit()
    }

    override fun showDefaultFragment() {
        replaceContent(createDefaultFragment())
    }

    override fun showWebView(webViewConfig: WebViewConfig) {
        replaceContent(createWebViewFragment(webViewConfig))
    }

    override fun showLoading() {
        binding.pbLoading.visibility = View.VISIBLE
    }

    /**
     * attachToParent is false because the fragment system adds the returned view to the container
     * itself.
     */
    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?) = ConfigurableBinding.inflate(inflater, container, false)
}
