/*
 * Backs a ViewPager2 with one fragment per SignInTab, in the order of the given list, and maps the
 * registration and login tabs to their own fragments.
 */
package ru.syredex.android.taxes.ndflka.signin

import androidx.annotation.StringRes
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.fragment.base.BaseMvpFragment2
import login.LoginFragment
import ui.taxes.ndflka.NdflkaRegistrationFragment
import ru.syredex.android.R

class NdflkaSignInAdapter(
    fragment: Fragment,
    private val items: List<SignInTab>,
) : FragmentStateAdapter(fragment) {


    override fun getItemCount() = items.size
    override fun createFragment(position: Int): BaseMvpFragment2<*> {
        return createTabFragment(items[position])
    }

    /**
     * A new fragment is built on each call. The sealed SignInTab makes this when exhaustive, so a
     * new tab type must add a branch here.
     */
    private fun createTabFragment(tab: SignInTab): BaseMvpFragment2<*> {
        return when (tab) {
            is SignInTab.RegistrationTab -> NdflkaRegistrationFragment()
            is SignInTab.LoginTab -> LoginFragment()
        }
    }

    sealed class SignInTab(@StringRes val titleRes: Int) {
        object RegistrationTab : SignInTab(R.string.text_tab_registration)
        object LoginTab : SignInTab(R.string.text_tab_login)
    }
}
