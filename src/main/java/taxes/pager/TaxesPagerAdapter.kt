package taxes.pager

import android.annotation.SuppressLint
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import ru.syredex.android.common.entities.TaxDocument
import taxes.list.TaxesListFragment

/**
 * One taxes list page per document; the first page may be the all-documents one.
 */
class TaxesPagerAdapter(private val fragment: Fragment) : FragmentStateAdapter(fragment) {

    var documents: List<TaxDocument> = emptyList()
        @SuppressLint("NotifyDataSetChanged")
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    override fun getItemCount(): Int = documents.size

    override fun getItemId(position: Int): Long =
        if (position in documents.indices) documents[position].hashCode().toLong() else position.toLong()

    override fun containsItem(itemId: Long): Boolean = documents.any { it.hashCode().toLong() == itemId }

    override fun createFragment(position: Int): Fragment =
        TaxesListFragment.newInstance(documents[position], isSingleDocument = documents.size == 1)

    /** The page fragment once ViewPager2 has added it (tagged "f" + item id), else null. */
    fun getFragment(position: Int): TaxesListFragment? =
        fragment.childFragmentManager.findFragmentByTag("f${getItemId(position)}") as? TaxesListFragment

    fun getPageTitle(position: Int): CharSequence =
        documents[position].let { it.displayName?.takeIf { name -> name.isNotBlank() } ?: it.number }
}
