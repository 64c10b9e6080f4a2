package app.taxes.pager

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import taxes.inn.AddInnFragment
import taxes.passport.AddPassportFragment
import taxes.uin.AddUinFragment
import taxes.snils.AddSnilsFragment
import ru.syredex.android.taxes.add.TaxDocType
import ru.syredex.android.taxes.add.combo.pager.AddTaxDocsPagerItem

/**
 * Адаптер для ViewPager для добавления документов
 */
class TaxDocsPagerAdapter(fragment: Fragment) : FragmentStateAdapter(fragment) {

    var items: List<AddTaxDocsPagerItem> = emptyList()

    override fun getItemCount() = items.size

    /**
     * Each page is built from the item at the same position, so position must stay below
     * items.size.
     */
    override fun createFragment(position: Int): Fragment {
        val item = items[position]
        // The when is used as a value, so every TaxDocType needs a branch here.
        return when (item.type) {
            TaxDocType.PASSPORT -> AddPassportFragment.newInstance(isSubInstance = true)
            TaxDocType.INN -> AddInnFragment.newInstance(isSubInstance = true)
            TaxDocType.SNILS -> AddSnilsFragment.newInstance(isSubInstance = true)
            TaxDocType.UIN -> AddUinFragment.newInstance(isSubInstance = true)

        }
    }

}
