/*
 * Shows the text of a TaxActionsItem as a hint line.
 */
package taxes.united

import adapter.BaseViewHolder2
import android.view.LayoutInflater
import android.view.ViewGroup
import databinding.ItemTaxHintBinding

class TaxHintItem(parent: ViewGroup) :
    BaseViewHolder2<TaxActionsItem, ItemTaxHintBinding>(parent) {

    override fun createBinding(parent: ViewGroup) =
        ItemTaxHintBinding.inflate(LayoutInflater.from(context), parent, false)

    override fun bind(item: TaxActionsItem) {
        // This row sets no click listener, so tapping the hint does nothing.
        binding.tvHint.setText(item.text)
    }
}
