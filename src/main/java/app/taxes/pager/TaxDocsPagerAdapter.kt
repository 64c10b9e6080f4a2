/*
 * Gives ViewPager2 one add-document page per entry in items, choosing the form fragment by the
 * entry's document type and flagging each page as opened from the tax documents flow.
 */
package app.taxes.pager

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import lanneno.LanneNoFragment as AddInnFragment
import addpassport.AddPassportFragment
import app.uin.AddByUinFragment as AddUinFragment
import taxes.snils.AddSnilsFragment
import ru.syredex.android.taxes.add.TaxDocType
import ru.syredex.android.taxes.add.combo.pager.AddTaxDocsPagerItem

/**
 * Адаптер для ViewPager для добавления документов
 */
class TaxDocsPagerAdapter(fragment: Fragment) : FragmentStateAdapter(fragment) {

    /**
     * The setter does not notify the adapter, so the pager only picks up a new list when it
     * queries the item count again.
     */
    var items: List<AddTaxDocsPagerItem> = emptyList()

    override fun getItemCount() = items.size

    override fun createFragment(position: Int): Fragment {
        val item = items[position]
        // Because this when is used as an expression with no else branch, it must cover every
        // TaxDocType, so a new type needs its own branch here.
        return when (item.type) {
            TaxDocType.PASSPORT -> AddPassportFragment.newInstance(isFromTaxDocs = true)
            TaxDocType.INN -> AddInnFragment.newInstance(isFromTaxDocs = true)
            TaxDocType.SNILS -> AddSnilsFragment.newInstance(isFromTaxDocs = true)
            TaxDocType.UIN -> AddUinFragment.newInstance(isFromTaxDocs = true)

        }
    }

}
