/*
 * Shows a TaxesUnitedMiddlePartVO as a clickable row with text and an optional label.
 */
package taxes.united

import adapter.BaseViewHolder2
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import databinding.ItemTaxCodeBinding
import ui.setTextOrHide

class TaxCodeItem(parent: ViewGroup) :
    BaseViewHolder2<TaxesUnitedMiddlePartVO, ItemTaxCodeBinding>(parent) {

    override fun createBinding(parent: ViewGroup) =
        ItemTaxCodeBinding.inflate(LayoutInflater.from(context), parent, false)

    override fun bind(item: TaxesUnitedMiddlePartVO) {
        binding.tvText.setText(item.text1)
        // A null label hides the label view.
        binding.tvLabel.setTextOrHide(item.textLabel)
        // The click passes the bound item and an empty bundle to the listener, if one is set.
        binding.root.setOnClickListener { listener?.invoke(item, Bundle.EMPTY) }
    }
}
