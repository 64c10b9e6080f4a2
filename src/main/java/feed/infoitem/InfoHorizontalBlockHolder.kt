/*
 * Shows an InfoHorizontalBlockVO as a nested vertical list. bind remembers the block, diffs the
 * adapter's current items against the new ones and passes the result to BlockAdapter. A click
 * inside the list reaches the holder's listener with the whole block and the inner args, not the
 * inner item.
 */
package feed.infoitem

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import adapter.BaseViewHolder
import app.decoration.VerticalSpaceDecoration
import ru.syredex.android.R

internal class InfoHorizontalBlockHolder(parent: ViewGroup): BaseViewHolder<InfoHorizontalBlockVO>(parent) {

    override val layoutId: Int = R.layout.item_info_blocks_horizontal

    private val recyclerView: RecyclerView = findView(R.id.recyclerView)
    /**
     * Until a block is bound, currentItem is null and clicks are dropped.
     */
    private val adapter = BlockAdapter { _, args ->
        currentItem?.let { listener?.invoke(it, args) }
    }
    private var currentItem: InfoHorizontalBlockVO? = null

    init {
        recyclerView.apply {
            layoutManager = LinearLayoutManager(this@InfoHorizontalBlockHolder.context, RecyclerView.VERTICAL, false)
            adapter = this@InfoHorizontalBlockHolder.adapter
            addItemDecoration(VerticalSpaceDecoration(2131166654))
        }
    }

    override fun bind(item: InfoHorizontalBlockVO) {
        currentItem = item
        val oldItems = adapter.currentItems()
        val newItems = item.items
        val callback = InfoHorizontalBlockDiffCallback(oldItems, newItems)
        // Computed before updateItems and dispatched after it, so the adapter already holds
        // newItems when change notifications arrive; true turns on move detection.
        val diffResult = DiffUtil.calculateDiff(callback, true)
        adapter.replaceItems(newItems)
        diffResult.dispatchUpdatesTo(adapter)
    }
}
