/*
 * Row holder that lists a PushBlockVO's child items in a nested vertical RecyclerView through its
 * own PushBlockAdapter; bindItem stores the block and replaces the adapter contents.
 */
package app.pushblock

import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import adapter.BaseViewHolder
import app.decoration.VerticalSpaceDecoration
import ru.syredex.android.R

class PushBlockHolder(parent: ViewGroup) : BaseViewHolder<Any>(parent) {

    override val layoutId: Int = R.layout.push_block_layout

    private val recyclerView: RecyclerView = findView(R.id.push_block_recycler_view) as RecyclerView

    /**
     * Child clicks are reported with the whole block, not the clicked child; before the first bind
     * item is null and clicks are dropped.
     */
    private val adapter = PushBlockAdapter { _, args ->
        item?.let { listener?.invoke(it, args) }
    }

    private var item: PushBlockVO? = null

    init {
        recyclerView.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)

        recyclerView.addItemDecoration(VerticalSpaceDecoration(R.dimen.value_60px))
        recyclerView.adapter = adapter
    }

    override fun bind(item: Any) {
        // Throws ClassCastException for anything but a PushBlockVO.
        bindItem(item as PushBlockVO)
    }

    fun bindItem(vo: PushBlockVO) {
        item = vo
        adapter.replaceItems(vo.items)
        // Full redraw, since replaceItems swaps the whole list.
        adapter.notifyDataSetChanged()
    }
}
