/*
 * Titles an ExtraBlockVO with the host of its url, so a web address shows only its domain, while a
 * string with no parsed host shows unchanged. Taps reach any set listener.
 */
package profileitems

import adapter.BaseViewHolder
import android.net.Uri
import android.os.Bundle
import android.view.ViewGroup
import android.widget.TextView
import ru.syredex.android.R

class ExtraBlockHolder(parent: ViewGroup) : BaseViewHolder<ExtraBlockVO>(parent) {

    override val layoutId: Int = R.layout.item_profile_header

    override fun bind(item: ExtraBlockVO) {
        findView<TextView>(R.id.title).text = Uri.parse(item.url).host ?: item.url
        itemView.setOnClickListener { listener?.invoke(item, Bundle()) }
    }
}
