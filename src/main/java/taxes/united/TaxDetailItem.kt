/*
 * Binds a TaxNoteItem into the shared plain text row, which TaxInfoItem and TaxRefundItem also
 * use.
 */
package taxes.united

import adapter.BaseViewHolder
import android.view.ViewGroup
import android.widget.TextView
import ru.syredex.android.R

/** Shows the text of a TaxNoteItem. */
class TaxDetailItem(parent: ViewGroup) : BaseViewHolder<TaxNoteItem>(parent) {

    override val layoutId: Int = R.layout.item_tax_text

    private val textView: TextView = findView(R.id.tvText)

    /**
     * Unlike TaxInfoItem, no click listener is set, so note rows report no taps.
     */
    override fun bind(item: TaxNoteItem) {
        textView.text = item.text
    }
}
