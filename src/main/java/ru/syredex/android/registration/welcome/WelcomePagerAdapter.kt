/*
 * Turns the welcome page list into fragments for the ViewPager2. Each position becomes an
 * animation page when its item's isAnimation is set, and an image page otherwise.
 */
package ru.syredex.android.registration.welcome

import androidx.viewpager2.adapter.FragmentStateAdapter
import app.fragment.base.BaseMvpFragment2

class WelcomePagerAdapter(
    fragment: WelcomeFragment,
    private val items: List<WelcomeFragment.Item>,
) : FragmentStateAdapter(fragment) {

    override fun getItemCount(): Int = items.size

    /**
     * FragmentStateAdapter asks for pages on demand, with positions from 0 to getItemCount() minus
     * 1.
     */
    override fun createFragment(position: Int): BaseMvpFragment2<*> {
        val item = items[position]
        return createPageFragment(item)
    }

    private fun createPageFragment(item: WelcomeFragment.Item): BaseMvpFragment2<*> {
        return if (item.isAnimation) {
            WelcomeAnimationFragment.newInstance(item.assetPath)
        } else {
            WelcomeImageFragment.newInstance(item.imageResId)
        }
    }
}
