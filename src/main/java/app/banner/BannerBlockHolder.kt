/*
 * Renders a BannerBlockVO as a nested vertical RecyclerView backed by a BannerAdapter. On each
 * bind it diffs the old and new child lists and dispatches only the changes. Clicks inside the
 * nested list reach the outer listener as the whole block rather than the clicked child.
 */
package app.banner

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.review.diff.BannerDiffCallback
import adapter.BaseViewHolder
import app.decoration.VerticalSpaceDecoration
import ru.syredex.android.R

class BannerBlockHolder(parent: ViewGroup): BaseViewHolder<Any>(parent) {
    override val layoutId: Int = R.layout.vo_banner_block
    private val recycler = findView<RecyclerView>(R.id.recycler)
    private var item: BannerBlockVO?= null

    /**
     * The clicked child is dropped and the bound block is reported instead; nothing is reported
     * before the first bind.
     */
    private val adapter = BannerAdapter { _, bundle ->
        item?.let { listener?.invoke(it, bundle) }
    }

    init {
        val lm = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        recycler.layoutManager = lm
        recycler.addItemDecoration(VerticalSpaceDecoration(R.dimen.list_spacing))
        recycler.adapter = adapter
    }

    override fun bind(item: Any) {
        bindItem(item as BannerBlockVO)
    }

    fun bindItem(item: BannerBlockVO) {
        this.item = item
        // The diff must run before replaceItems while currentItems still returns the old list; the
        // updates are then dispatched against the new data.
        val result = DiffUtil.calculateDiff(BannerDiffCallback(adapter.currentItems(), item.items))
        adapter.replaceItems(item.items)
        result.dispatchUpdatesTo(adapter)
    }

}
