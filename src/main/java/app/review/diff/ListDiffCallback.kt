/*
 * Tells RecyclerView's DiffUtil how two snapshots of a mixed list of push, text, image, banner,
 * list and card items differ. Two positions count as the same item whenever their runtime classes
 * match, so DiffUtil pairs items by type and order rather than by any identity field.
 * areContentsTheSame then decides whether a matched pair must be rebound, using equals for the
 * listed types.
 */
package app.review.diff

import app.item.ItemImage
import app.item.ItemSubtitle
import app.item.ItemTitle
import app.block.ButtonBlockVO
import app.block.ImageBlockVO
import app.block.LinkBlockVO
import app.block.TextBlockLoaderVO
import app.block.TextBlockVO
import app.card.CardItem
import app.card.CardLoaderItem
import app.card.CardVO
import app.banner.BannerBlockContainer
import app.banner.BannerBlockItem
import app.banner.BannerBlockLoaderItem
import app.banner.BannerBlockVO
import app.pushblock.PushBlockItemsVO
import app.pushblock.PushBlockLoaderVO
import app.pushblock.PushItemErrorVO
import app.pushblock.PushItemLoaderVO
import androidx.recyclerview.widget.DiffUtil
import app.list.ListCallbackItem
import app.list.ListItem
import app.list.ListLoaderItem
import app.list.ListVO

/**
 * Both lists are held as passed in. Every position DiffUtil asks about indexes straight into them.
 */
public class ListDiffCallback(
    private val oldItems: List<Any>,
    private val newItems: List<Any>
) : DiffUtil.Callback() {

    override fun getOldListSize(): Int = oldItems.size

    override fun getNewListSize(): Int = newItems.size

    /**
     * For example, with old [TextBlockVO, CardVO] and new [CardVO], the CardVO pair matches and
     * the TextBlockVO is removed. Two different TextBlockVO values at matched positions are one
     * item and count only as a change.
     */
    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        val oldItem = oldItems[oldItemPosition]
        val newItem = newItems[newItemPosition]

        return oldItem.javaClass == newItem.javaClass
    }

    /**
     * DiffUtil calls this only for pairs that areItemsTheSame accepted, so in that use the class
     * check below always passes.
     */
    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        val oldItem = oldItems[oldItemPosition]
        val newItem = newItems[newItemPosition]

        if (oldItem.javaClass != newItem.javaClass) {
            return false
        }
        // Only the known item types are compared by equality; any other type counts as changed.
        return when {
            oldItem is PushBlockItemsVO && newItem is PushBlockItemsVO -> oldItem == newItem
            oldItem is PushBlockLoaderVO && newItem is PushBlockLoaderVO -> oldItem == newItem
            oldItem is PushItemLoaderVO && newItem is PushItemLoaderVO -> oldItem == newItem
            oldItem is PushItemErrorVO && newItem is PushItemErrorVO -> oldItem == newItem

            oldItem is ItemTitle && newItem is ItemTitle -> oldItem == newItem
            oldItem is ItemSubtitle && newItem is ItemSubtitle -> oldItem == newItem
            oldItem is ItemImage && newItem is ItemImage -> oldItem == newItem

            oldItem is TextBlockVO && newItem is TextBlockVO -> oldItem == newItem
            oldItem is TextBlockLoaderVO && newItem is TextBlockLoaderVO -> oldItem == newItem
            oldItem is ImageBlockVO && newItem is ImageBlockVO -> oldItem == newItem
            oldItem is ButtonBlockVO && newItem is ButtonBlockVO -> oldItem == newItem
            oldItem is LinkBlockVO && newItem is LinkBlockVO -> oldItem == newItem

            oldItem is BannerBlockVO && newItem is BannerBlockVO -> oldItem == newItem
            oldItem is BannerBlockLoaderItem && newItem is BannerBlockLoaderItem -> oldItem == newItem
            oldItem is BannerBlockItem && newItem is BannerBlockItem -> oldItem == newItem
            oldItem is BannerBlockContainer && newItem is BannerBlockContainer -> oldItem == newItem

            // The result depends on each type's own equals. A type using identity equality makes
            // fresh but equal instances count as changed, so they are rebound.
            oldItem is ListItem && newItem is ListItem -> oldItem == newItem
            oldItem is ListVO && newItem is ListVO -> oldItem == newItem
            oldItem is ListCallbackItem && newItem is ListCallbackItem -> oldItem == newItem

            oldItem is CardItem && newItem is CardItem -> oldItem == newItem
            oldItem is CardVO && newItem is CardVO -> oldItem == newItem
            oldItem is CardLoaderItem && newItem is CardLoaderItem -> oldItem == newItem

            else -> false
        }
    }
}
