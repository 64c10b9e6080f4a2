package viewobject

import adapter.BaseViewHolder
import android.view.ViewGroup
import androidx.core.os.bundleOf
import ru.syredex.android.feed.adapter.items.ErrorVO

/** A row for a failed (or loading) block: a tap on it reports the item with its url, so the screen can retry it. */
open class ErrorViewHolder(parent: ViewGroup) : BaseViewHolder<Any>(parent) {

    override fun bind(item: Any) {
        itemView.setOnClickListener {
            listener?.invoke(item, bundleOf("widget_error_retry_url" to ((item as? ErrorVO)?.url ?: "")))
        }
    }
}
