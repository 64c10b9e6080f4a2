/*
 * Shows a nested horizontal list inside one row. renderItem stores the row's ItemListVO and hands
 * its items to an inner SingleFilterDelegates adapter. Any click in the inner list goes out
 * through this holder's listener, paired with the stored row and the inner payload, so the outer
 * list sees one item per row.
 */
package app.taxes.items

import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import adapter.SingleFilterDelegates
import adapter.BaseViewHolder
import app.recycler.SpacingDecoration
import ru.syredex.android.R

class HorizontalListHolder(parent: ViewGroup) : BaseViewHolder<ItemListVO>(parent) {

    /**
     * Stays null until the first renderItem, so inner clicks before that are dropped by the let.
     */
    private var currentItem: ItemListVO? = null

    override val layoutId: Int = R.layout.item_horizontal_list

    private val recyclerView: RecyclerView = findView(R.id.rvList) as RecyclerView
    private val adapter: SingleFilterDelegates

    init {
        // Clicks inside the nested list are reported for the whole list item
        adapter = SingleFilterDelegates { _, payload ->
            currentItem?.let { clickListener?.invoke(it, payload) }
        }
        recyclerView.apply {
            // Tells the RecyclerView that changes to the adapter's contents do not change its own
            // size, so setItems can skip a relayout of the parent.
            setHasFixedSize(true)
            layoutManager = LinearLayoutManager(parent.context, LinearLayoutManager.HORIZONTAL, false)
            adapter = this@HorizontalListHolder.adapter
            // Spacing comes from the regular_x1 dimension and is applied between inner items.
            addItemDecoration(SpacingDecoration(R.dimen.regular_x1))
        }
    }

    override fun renderItem(item: ItemListVO) {
        currentItem = item
        adapter.setItems(item.items)
    }
}
