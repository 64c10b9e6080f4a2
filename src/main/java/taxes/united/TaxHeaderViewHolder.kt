/*
 * Binds a TaxHeaderItem into the header row, with the title always set and no taps reported.
 */
package taxes.united

import adapter.BaseViewHolder
import android.view.ViewGroup
import android.widget.TextView
import ru.syredex.android.R
import ui.setTextOrHide

class TaxHeaderViewHolder(parent: ViewGroup) : BaseViewHolder<TaxHeaderItem>(parent) {

    override val layoutId: Int = R.layout.item_tax_header

    private val titleView: TextView = findView(R.id.tvTitle)
    private val subtitleView: TextView = findView(R.id.tvSubtitle)

    override fun bind(item: TaxHeaderItem) {
        titleView.text = item.title
        // The subtitle is nullable, so it goes through setTextOrHide instead of a plain text
        // assignment.
        subtitleView.setTextOrHide(item.subtitle)
    }
}
