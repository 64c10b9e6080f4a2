package viewobject

import adapter.BaseViewHolder
import android.os.Bundle
import android.view.ViewGroup

/** A row for a failed (or loading) block: a tap on it reports the item, so the screen can retry its url. */
open class ErrorViewHolder(parent: ViewGroup) : BaseViewHolder<Any>(parent) {

    override fun bind(item: Any) {
        itemView.setOnClickListener { listener?.invoke(item, Bundle.EMPTY) }
    }
}
