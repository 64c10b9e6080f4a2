/*
 * Supplies the registration tab pages to a ViewPager2 from an ordered list of PageItem values,
 * with one fragment per position. Each PageItem carries the string resource for its tab title. The
 * transport item also carries the vehicle data handed to AddGrzFragment.
 */
package ru.syredex.android.registration

import androidx.annotation.StringRes
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import registration.dl.AddDlFragment
import ui.registration.grz.AddGrzFragment
import ru.syredex.android.R
import transfer.ui.UserTransferFragment

class RegistrationPagerAdapter(
    private val fragment: Fragment,
    private val items: List<PageItem>
) : FragmentStateAdapter(fragment) {

    /**
     * FragmentStateAdapter asks for a page only at positions below getItemCount, so indexing items
     * stays in range, and each call builds a new fragment.
     */
    override fun createFragment(position: Int): Fragment {
        return createPageFragment(items[position])
    }

    override fun getItemCount() = items.size

    private fun createPageFragment(item: PageItem): Fragment =
        when (item) {
            is PageItem.Transport -> AddGrzFragment.newInstance(
                type = RegistrationActivity.FlowType.REGISTRATION,
                transportId = item.carId,
                vehicleNumber = item.vehicleNumber,
                vehicleRegion = item.vehicleRegion
            )

            is PageItem.MessagePage -> AddDlFragment.newInstance(
                registrationFlowType = RegistrationActivity.FlowType.REGISTRATION,
                fromScreenName = fragment.getString(R.string.legal_documents_text)
            )

            is PageItem.LoadingPage -> UserTransferFragment()
        }

    /**
     * Items are matched by type in createPageFragment. The objects act as fixed pages, while
     * Transport is a data class, so two Transport items with the same values are equal.
     */
    sealed class PageItem(@StringRes val resId: Int) {

        data class Transport(
            private val type: RegistrationActivity.FlowType,
            val carId: Long?,
            val vehicleNumber: String?,
            val vehicleRegion: String?
        ) : PageItem(R.string.registration_transport_tab_text)

        object MessagePage : PageItem(R.string.registration_message_tab_text)

        object LoadingPage : PageItem(R.string.registration_loading_tab_text)

    }
}
