/*
 * Shows a HeaderVO's string resource in the header layout; no click listener is set, so headers
 * ignore taps.
 */
package profileitems

import adapter.BaseViewHolder
import android.view.ViewGroup
import android.widget.TextView
import ru.syredex.android.R

class HeaderHolder(parent: ViewGroup) : BaseViewHolder<HeaderVO>(parent) {

    override val layoutId: Int = R.layout.item_profile_header

    override fun bind(item: HeaderVO) {
        findView<TextView>(R.id.title).setText(item.title)
    }
}
