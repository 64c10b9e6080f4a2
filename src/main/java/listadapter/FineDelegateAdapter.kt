/*
 * Displays a mixed list of item models in a RecyclerView by mapping each model class to the
 * constructor of the view holder that draws it. The mappings are registered in init, before any
 * items arrive, and the constructor's listener is passed to the base adapter. submitItems diffs
 * the new list against the current one with DiffUtil, stores the new list, and then dispatches the
 * computed insert, remove, move and change notifications.
 */
package listadapter

import adapter.BaseDelegateAdapter
import androidx.recyclerview.widget.DiffUtil
import common.ListHeaderItem
import common.ListHeaderViewHolder
import common.SpacerItem
import common.SpacerViewHolder
import ui.diff.ItemsDiffCallback
import app.detail.items.ButtonViewHolder
import app.detail.items.DividerViewHolder
import holder.FieldViewHolder
import holder.FlagViewHolder
import app.detail.items.ImageViewHolder
import holder.LinkViewHolder
import holder.NoteViewHolder
import holder.StatusViewHolder
import holder.TitleViewHolder
import model.ButtonItem
import model.DividerItem
import model.FieldItem
import model.FlagItem
import model.ImageItem
import model.LinkItem
import model.NoteItem
import model.StatusItem
import model.TitleItem

class FineDelegateAdapter(
    listener: (Any, Any) -> Unit
) : BaseDelegateAdapter(listener) {

    init {
        // binds each item type to the view holder that displays it
        delegates.add(TitleItem::class to ::TitleViewHolder)
        delegates.add(ListHeaderItem::class to ::ListHeaderViewHolder)
        delegates.add(FieldItem::class to ::FieldViewHolder)
        delegates.add(StatusItem::class to ::StatusViewHolder)
        delegates.add(NoteItem::class to ::NoteViewHolder)
        delegates.add(LinkItem::class to ::LinkViewHolder)
        delegates.add(ButtonItem::class to ::ButtonViewHolder)
        delegates.add(FlagItem::class to ::FlagViewHolder)
        delegates.add(ImageItem::class to ::ImageViewHolder)
        delegates.add(SpacerItem::class to ::SpacerViewHolder)
        delegates.add(DividerItem::class to ::DividerViewHolder)
    }

    fun submitItems(items: List<Any>) {
        val callback = ItemsDiffCallback(currentItems(), items)
        // The new list is stored before dispatchUpdatesTo because the notifications it sends make
        // the adapter read items at their new positions.
        DiffUtil.calculateDiff(callback).let {
            replaceItems(items)
            it.dispatchUpdatesTo(this@FineDelegateAdapter)
        }
    }

    companion object
}
