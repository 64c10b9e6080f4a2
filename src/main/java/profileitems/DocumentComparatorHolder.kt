/*
 * Shows saved-out-of-total as text such as "3 / 5" and as a progress bar with max total, so filled
 * 3 and total 5 fill three fifths.
 */
package profileitems

import adapter.BaseViewHolder
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView
import ru.syredex.android.R

class DocumentComparatorHolder(parent: ViewGroup) : BaseViewHolder<DocumentComparator>(parent) {

    override val layoutId: Int = R.layout.item_profile_comparator

    override fun bind(item: DocumentComparator) {
        findView<TextView>(R.id.title).text = "${item.filled} / ${item.total}"
        findView<ProgressBar>(R.id.progress).apply {
            max = item.total
            progress = item.filled
        }
    }
}
