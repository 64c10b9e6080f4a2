/*
 * Reuses the plain text row layout but makes its text bold, so section titles look different from
 * notes.
 */
package taxes.united

import adapter.BaseViewHolder
import android.graphics.Typeface
import android.view.ViewGroup
import android.widget.TextView
import ru.syredex.android.R

/** Shows the title of a TaxSectionItem. */
class TaxRefundItem(parent: ViewGroup) : BaseViewHolder<TaxSectionItem>(parent) {

    override val layoutId: Int = R.layout.item_tax_text

    /**
     * Bold is set once at creation, keeping the view's current typeface; bind changes only the
     * text.
     */
    private val textView: TextView = findView<TextView>(R.id.tvText).apply {
        setTypeface(typeface, Typeface.BOLD)
    }

    override fun bind(item: TaxSectionItem) {
        textView.text = item.title
    }
}
