package app.banner

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.review.diff.BannerDiffCallback
import adapter.BaseViewHolder
import recycler.VerticalSpaceDecoration
import ru.syredex.android.R

class BannerBlockHolder(parent: ViewGroup): BaseViewHolder(parent) {
    override val layoutId: Int = R.layout.vo_banner_block
    private val recycler = findView(R.id.recycler) as RecyclerView
    private var item: BannerBlockVO?= null

    /**
     * Clicks from inner items are reported with the whole block as the item, plus the inner
     * bundle; nothing is reported before the first bind.
     */
    private val adapter = BannerAdapter { _, bundle ->
        item?.let { clickListener()?.invoke(it, bundle) }
    }

    init {
        val lm = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        recycler.layoutManager = lm
        recycler.o(VerticalSpaceDecoration(R.dimen.list_spacing))
        recycler.adapter = adapter
    }

    override fun bind(item: Any) {
        bindItem(item as BannerBlockVO)
    }

    fun bindItem(item: BannerBlockVO) {
        this.item = item
        // The diff must be computed from the old adapter items before they are replaced, or it
        // would compare the new list with itself.
        val result = DiffUtil.calculateDiff(BannerDiffCallback(adapter.items, item.items))
        adapter.items = item.items
        result.dispatchUpdatesTo(adapter)
    }

}
