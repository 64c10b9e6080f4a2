/*
 * Inflates the push-block loader layout and ignores bind, so every item shows the same view.
 */
package app.pushblock

import android.view.ViewGroup
import adapter.BaseViewHolder
import ru.syredex.android.R

class PushBlockLoaderHolder(parent: ViewGroup) : BaseViewHolder<Any>(parent) {

    override val layoutId: Int = R.layout.item_push_block_loader

    override fun bind(item: Any) = Unit

}
