/*
 * The holder owns one nested adapter for its whole life, with one holder constructor registered
 * for each row class. Each bind hands that adapter the block's full row list and redraws every
 * row.
 */
package app.infoblock

import adapter.BaseDelegateAdapter
import android.annotation.SuppressLint
import android.os.Bundle
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import adapter.BaseViewHolder
import app.decoration.VerticalSpaceDecoration
import app.detail.items.InfoItem
import app.detail.items.InfoItemHolder
import feed.infoitem.InfoHorizontalBlockItemHolder
import feed.infoitem.InfoHorizontalBlockItemVO
import ru.syredex.android.R

/** Shows the rows of an InfoBlockVO (InfoItem or the feed's InfoHorizontalBlockItemVO) in a nested list; a row's click goes to this holder's listener unchanged. */
class InfoBlockViewHolder(parent: ViewGroup) : BaseViewHolder<InfoBlockVO>(parent) {

    override val layoutId: Int = R.layout.item_info_block

    /**
     * listener is read when a row is clicked, not when the adapter is built, so a listener set
     * after construction still gets clicks; while it is null, clicks are dropped.
     */
    private val adapter = BaseDelegateAdapter { key: Any, args: Bundle -> listener?.invoke(key, args) }.apply {
        delegates.add(InfoItem::class to ::InfoItemHolder)
        delegates.add(InfoHorizontalBlockItemVO::class to ::InfoHorizontalBlockItemHolder)
    }

    init {
        findView<RecyclerView>(R.id.info_block_recycler_view).let {
            it.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
            it.addItemDecoration(VerticalSpaceDecoration(R.dimen.space_8))
            it.adapter = adapter
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun bind(item: InfoBlockVO) {
        adapter.replaceItems(item.items)
        // The whole row list is replaced on every bind, so all rows are redrawn rather than just
        // the changed ones.
        adapter.notifyDataSetChanged()
    }
}
