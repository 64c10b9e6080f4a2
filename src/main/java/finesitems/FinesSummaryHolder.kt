/*
 * Binds a FinesSummaryVO into item_fines_summary: the notice text is always set, the formatted sum
 * only when present.
 */
package finesitems

import adapter.BaseViewHolder
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.isVisible
import extensions.formatAmount
import ru.syredex.android.R

/** The fines cell: how many unpaid fines were found and their total. */
class FinesSummaryHolder(parent: ViewGroup) : BaseViewHolder<FinesSummaryVO>(parent) {

    override val layoutId: Int = R.layout.item_fines_summary

    override fun bind(item: FinesSummaryVO) {
        findView<TextView>(R.id.tvFinesNotice).text = item.notice
        findView<TextView>(R.id.tvFinesSum).apply {
            // A null sum hides the view and its text becomes null too, so a reused holder shows no
            // old amount.
            isVisible = item.sum != null
            text = item.sum?.let { formatAmount(it, resources) }
        }
    }
}
