/*
 * Fills a ViewPager2 and a TabLayout from the presenter's tab list and reports each tab selection
 * back by its position. The presenter then decides which tab is selected and which page is
 * current. The login flag is read from the arguments once, when the presenter is created, and
 * defaults to false.
 */
package ru.syredex.android.taxes.ndflka.signin

import android.os.Bundle
import android.view.View
import androidx.viewpager2.widget.ViewPager2
import app.ui.hideKeyboardFor
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import moxy.MvpAppCompatFragment
import moxy.ktx.moxyPresenter
import ru.syredex.android.R
import ru.syredex.android.common.app.App
import ru.syredex.android.taxes.ndflka.signin.NdflkaSignInAdapter.SignInTab

/** The tax-service sign-in: a registration tab and a login tab; the launch extras may ask for the login tab. */
class NdflkaSignInFragment : MvpAppCompatFragment(R.layout.fragment_tabs), NdflkaSignInView {

    private val presenter by moxyPresenter {
        App.appComponent().ndflkaSignInPresenter().apply {
            // Runs only when moxyPresenter creates the presenter; missing arguments or a missing
            // key both give false.
            setDeeplinkToLogin(arguments?.getBoolean("extra_is_deeplink_to_login") ?: false)
        }
    }

    private var tabs: List<SignInTab> = emptyList()

    private val tabLayout: TabLayout get() = requireView().requireViewById(R.id.tabLayout)

    private val viewPager: ViewPager2 get() = requireView().requireViewById(R.id.viewPager)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            // TabLayout also reports selections made in code, so tabs picked through selectTab or
            // by the mediator reach the presenter here as well.
            override fun onTabSelected(tab: TabLayout.Tab) = presenter.onTabSelected(tab.position)

            override fun onTabUnselected(tab: TabLayout.Tab) = Unit

            override fun onTabReselected(tab: TabLayout.Tab) = Unit
        })
    }

    override fun setTabs(tabs: List<SignInTab>) {
        // Kept so that setCurrentTab can map a tab to its page index.
        this.tabs = tabs
        viewPager.adapter = NdflkaSignInAdapter(this, tabs)
        // The mediator links the tabs to the pages and titles each tab from the list by its
        // position.
        TabLayoutMediator(tabLayout, viewPager) { tab, position -> tab.setText(tabs[position].titleRes) }.attach()
    }

    override fun selectTab(position: Int) {
        // An out-of-range position gives a null tab, and nothing is selected.
        tabLayout.getTabAt(position)?.select()
    }

    override fun setCurrentTab(tab: SignInTab) {
        // setTabs must run first; before it the list is empty and indexOf returns -1.
        viewPager.currentItem = tabs.indexOf(tab)
    }

    override fun hideKeyboard() {
        // Does nothing once the view is gone.
        view?.let { requireContext().hideKeyboardFor(it) }
    }
}
