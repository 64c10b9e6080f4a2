package app.infoblock

import adapter.BaseViewHolder
import android.view.ViewGroup
import ru.syredex.android.R

/** The progress row of an info block being fetched. */
class InfoBlockLoaderHolder(parent: ViewGroup) : BaseViewHolder<InfoBlockLoaderVO>(parent) {

    override val layoutId: Int = R.layout.item_info_block_loader

    override fun bind(item: InfoBlockLoaderVO) = Unit
}
