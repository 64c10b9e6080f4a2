/*
 * Inflates the push-block loader layout and binds nothing, so every item looks the same.
 */
package app.pushblock

import android.view.ViewGroup
import adapter.BaseViewHolder
import ru.syredex.android.R

class PushBlockEmptyHolder(parent: ViewGroup) : BaseViewHolder<Any>(parent) {

    override val layoutId: Int = R.layout.item_push_block_loader

    override fun bind(item: Any) = Unit

}
