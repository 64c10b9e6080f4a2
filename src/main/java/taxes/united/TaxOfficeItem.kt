/*
 * Shows a TaxesUnitedTopPartVO as a clickable row with a title and a balance status, whose text,
 * color and icon all come from the item.
 */
package taxes.united

import adapter.BaseViewHolder2
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import databinding.ItemTaxOfficeBinding
import app.ui.ext.setTextColorRes

class TaxOfficeItem(parent: ViewGroup) :
    BaseViewHolder2<TaxesUnitedTopPartVO, ItemTaxOfficeBinding>(parent) {

    override fun createBinding(parent: ViewGroup) =
        ItemTaxOfficeBinding.inflate(LayoutInflater.from(context), parent, false)

    override fun bind(item: TaxesUnitedTopPartVO) {
        binding.tvBalanceStatus.run {
            setText(item.balanceStatus)
            // The color resource comes from the item, so each status keeps its own color.
            setTextColorRes(item.balanceStatusColorRes)
        }
        binding.tvTitle.setText(item.title)
        binding.ivIcon.setImageResource(item.balanceStatusIconRes)
        // The click passes the bound item and an empty bundle to the listener, if set.
        binding.root.setOnClickListener { listener?.invoke(item, Bundle.EMPTY) }
    }
}
