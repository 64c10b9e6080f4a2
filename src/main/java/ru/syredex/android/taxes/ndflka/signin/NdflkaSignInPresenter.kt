/*
 * Keeps the two sign-in tabs, registration then login, and reports tab switches to the view and to
 * analytics. A login deeplink flag set before the first attach makes the view open on the login
 * tab once.
 */
package ru.syredex.android.taxes.ndflka.signin

import analytics.AnalyticsManager
import coroutine.CoroutineDispatcherProvider
import ru.syredex.android.R
import ru.syredex.android.common.mvp.moxy.coroutine.BaseCoroutinePresenter
import ru.syredex.android.taxes.ndflka.signin.NdflkaSignInAdapter.SignInTab

class NdflkaSignInPresenter(
    coroutineDispatcherProvider: CoroutineDispatcherProvider,
    private val analyticsManager: AnalyticsManager,
) : BaseCoroutinePresenter<NdflkaSignInView>(coroutineDispatcherProvider) {

    private var deeplinkToLogin = false

    private val tabs = listOf<SignInTab>(NdflkaSignInAdapter.SignInTab.RegistrationTab, NdflkaSignInAdapter.SignInTab.LoginTab)

    override fun onFirstViewAttach() {
        viewState.setTabs(tabs)
        // The flag is cleared after use so a later attach does not force the login tab again.
        // indexOfFirst yields 1 for the current list.
        if (deeplinkToLogin) {
            deeplinkToLogin = false
            viewState.selectTab(tabs.indexOfFirst { it is NdflkaSignInAdapter.SignInTab.LoginTab })
        }
    }

    fun setDeeplinkToLogin(deeplinkToLogin: Boolean) {
        this.deeplinkToLogin = deeplinkToLogin
    }

    fun onTabSelected(position: Int) {
        // The position indexes tabs directly, so only 0 and 1 are valid and any other value
        // throws.
        val tab = tabs[position]
        viewState.hideKeyboard()
        viewState.setCurrentTab(tab)
        trackTabAnalytics(tab)
    }

    private fun trackTabAnalytics(tab: SignInTab) {
        val statRes = when (tab) {
            is NdflkaSignInAdapter.SignInTab.RegistrationTab -> R.string.stat_tax_ndflka_auth_registration
            is NdflkaSignInAdapter.SignInTab.LoginTab -> R.string.stat_tax_ndflka_auth_login
        }
        analyticsManager.logEvent(statRes)
    }
}
