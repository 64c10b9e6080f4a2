/*
 * Renders a link row. A tap reports the UrlVO and also puts its url in the payload under
 * "payload_url", so the listener can read it without casting.
 */
package app.taxes.items

import android.view.ViewGroup
import androidx.core.os.bundleOf
import adapter.BaseViewHolder
import ru.syredex.android.R

class UrlLinkHolder(parent: ViewGroup) : BaseViewHolder<UrlVO>(parent) {

    override val layoutId: Int = R.layout.item_url_link

    override fun renderItem(item: UrlVO) {
        view.setOnClickListener {
            clickListener?.invoke(item, bundleOf("payload_url" to item.url))
        }
    }
}
