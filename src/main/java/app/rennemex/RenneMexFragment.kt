/*
 * Hosts the registration screen: a toolbar, a tab layout and a view pager, driven by a Moxy
 * presenter. The presenter is built from the app component and receives this fragment's arguments
 * before use. It then calls the view methods to set up the screen: showTabs builds the pager and
 * its tab labels, and setTabMode, selectTab and setBackButtonVisible adjust it. Tab selections
 * from the tab layout go back to the presenter as tab positions. The companion builds the argument
 * Bundle this screen and the web host use.
 */
package app.rennemex

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import app.binding2.FragmentTabsBinding
import app.fragment.base.BaseMvpFragment2
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import moxy.ktx.moxyPresenter
import rennemex.RenneMexView
import ru.syredex.android.R
import ru.syredex.android.common.app.App
import ru.syredex.android.registration.RegistrationPagerAdapter
import ru.syredex.android.registration.inner.fines.RenneMexPresenter

class RenneMexFragment :
    BaseMvpFragment2<FragmentTabsBinding>(),
    RenneMexView {

    /**
     * The presenter gets an empty Bundle when the fragment has no arguments, so it always receives
     * a non-null Bundle.
     */
    private val presenter: RenneMexPresenter by moxyPresenter {
        App.appComponent()
            .renneMexPresenter()
            .also { it.arguments = arguments ?: Bundle.EMPTY }
    }

    private lateinit var registrationPagerAdapter: RegistrationPagerAdapter

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentTabsBinding {
        return FragmentTabsBinding.inflate(inflater, container, false)
    }

    override fun setupViews() {
        binding.tabLayout.addOnTabSelectedListener(
            object : TabLayout.OnTabSelectedListener {
                // Only onTabSelected reaches the presenter, and only for a non-null tab. The other
                // two do nothing.
                override fun onTabSelected(tab: TabLayout.Tab?) {
                    tab?.let { presenter.onTabSelected(it.position) }
                }

                override fun onTabUnselected(tab: TabLayout.Tab?) {}
                override fun onTabReselected(tab: TabLayout.Tab?) {}
            },
        )
    }

    override fun View.onViewBound() {
        with(binding.toolbar) {
            title = getString(R.string.registration_toolbar_title)
            elevation = 0f
        }
    }

    // region View

    override fun setBackButtonVisible(visible: Boolean) {
        // Hiding removes only the icon and leaves any listener set earlier. Showing attaches a
        // listener and does not set an icon.
        if (visible) {
            binding.toolbar.setNavigationOnClickListener { presenter.close() }
        } else {
            binding.toolbar.navigationIcon = null
        }
    }

    override fun showTabs(items: List<RegistrationPagerAdapter.PageItem>) {
        // Each call builds a new adapter that replaces the one already on the pager.
        registrationPagerAdapter = RegistrationPagerAdapter(this, items)
        binding.viewPager.adapter = registrationPagerAdapter
        // Keeps one page on each side of the current page alive.
        binding.viewPager.offscreenPageLimit = 1
        // Links the tab layout to the pager. Each tab's label is the string resource of the item
        // at the same position, so items and pages must stay in the same order.
        TabLayoutMediator(binding.tabLayout, binding.viewPager) { tab, position ->
            tab.text = requireContext().getString(items[position].resId)
        }.attach()
    }

    override fun showFlavor(flavor: String) = Unit

    override fun setTabMode(mode: Int) {
        binding.tabLayout.tabMode = mode
    }

    override fun finish() {
        // Closing goes through the activity's back handling instead of removing this fragment
        // directly.
        requireActivity().onBackPressed()
    }

    override fun selectTab(position: Int) {
        // getTabAt returns null for an out-of-range position, so a bad index does nothing.
        binding.tabLayout.getTabAt(position)?.select()
    }

    // endregion

    internal companion object ArgumentsFactory {

        private const val ARGUMENT_WITH_USER_TRANSFER = "argument_with_user_transfer"

        private const val ARGUMENT_CAR_ID = "argument_car_id"

        private const val ARGUMENT_VEHICLE_NUMBER = "argument_vehicle_number"

        private const val ARGUMENT_VEHICLE_REGION = "argument_vehicle_region"

        private const val ARGUMENT_IS_NEED_SELECT_DL_TAB = "argument_is_need_select_dl_tab"

        /**
         * Null carId, vehicleNumber or vehicleRegion values are still stored under their keys as
         * null entries.
         */
        fun createArguments(
            withUserTransfer: Boolean,
            carId: Long?,
            vehicleNumber: String?,
            vehicleRegion: String?,
            isNeedSelectDlTab: Boolean,
        ): Bundle {
            return bundleOf(
                ARGUMENT_WITH_USER_TRANSFER to withUserTransfer,
                ARGUMENT_CAR_ID to carId,
                ARGUMENT_VEHICLE_NUMBER to vehicleNumber,
                ARGUMENT_VEHICLE_REGION to vehicleRegion,
                ARGUMENT_IS_NEED_SELECT_DL_TAB to isNeedSelectDlTab,
            )
        }
    }
}
