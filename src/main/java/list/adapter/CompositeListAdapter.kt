/*
 * A RecyclerView adapter for a screen that mixes many item kinds, such as banner, toggle, card,
 * header, divider and payment-data items. The init block fixes, at construction, which holder
 * factory goes with each item class, and the base delegate adapter uses these pairings.
 * updateItems is the way to change the content: it diffs the old list against the new one, stores
 * the new list, and then sends only the changes to the RecyclerView.
 */
package list.adapter

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import app.banner.BannerBlockHolder
import app.banner.BannerBlockLoaderItem
import app.banner.BannerBlockVO
import app.banner.BannerErrorViewHolder
import app.banner.BannerImageViewHolder
import app.banner.BannerItemErrorVO
import app.banner.BannerItemLoaderVO
import app.banner.BannerLoaderHolder
import app.items.EmptyViewHolder
import app.items.FooterViewHolder
import app.items.ItemsBanner
import app.items.PaymentDataWrapper
import app.items.PaymentInfoViewHolder
import app.items.TitledActionItem
import app.items.ToggleItem
import app.items.ToggleViewHolder
import app.list.CardHolder
import app.list.CardItem
import app.list.DividerHolder
import app.list.DividerItem
import app.list.ListHeaderItem
import delegates.delegateOf
import feed.vehicleplates.ActionItemHolder
import adapter.BaseDelegateAdapter
import ui.diff.ItemsDiffCallback

class CompositeListAdapter(
    listener: (item: Any, view: View?) -> Unit
) : BaseDelegateAdapter(listener) {

    /**
     * Each call pairs one item class with a factory that takes the parent ViewGroup. To show a
     * further item class in this adapter, add its pairing here, because holders are registered
     * only at construction.
     */
    init {
        delegates += delegateOf(TitledActionItem::class, fun(parent: ViewGroup): EmptyViewHolder {
            return EmptyViewHolder(parent)
        })
        delegates += delegateOf(ItemsBanner::class, fun(parent: ViewGroup): FooterViewHolder {
            return FooterViewHolder(parent)
        })
        delegates += delegateOf(ToggleItem::class, fun(parent: ViewGroup): ToggleViewHolder {
            return ToggleViewHolder(parent)
        })
        delegates += delegateOf(CardItem::class, fun(parent: ViewGroup): CardHolder {
            return CardHolder(parent)
        })
        delegates += delegateOf(ListHeaderItem::class, fun(parent: ViewGroup): ActionItemHolder {
            return ActionItemHolder(parent)
        })
        delegates += delegateOf(BannerBlockVO::class, fun(parent: ViewGroup): BannerBlockHolder {
            return BannerBlockHolder(parent)
        })
        delegates += delegateOf(BannerBlockLoaderItem::class, fun(parent: ViewGroup): BannerLoaderHolder {
            return BannerLoaderHolder(parent)
        })
        delegates += delegateOf(BannerItemErrorVO::class, fun(parent: ViewGroup): BannerErrorViewHolder {
            return BannerErrorViewHolder(parent)
        })
        delegates += delegateOf(BannerItemLoaderVO::class, fun(parent: ViewGroup): BannerImageViewHolder {
            return BannerImageViewHolder(parent)
        })
        delegates += delegateOf(PaymentDataWrapper::class, fun(parent: ViewGroup): PaymentInfoViewHolder {
            return PaymentInfoViewHolder(parent)
        })
        delegates += delegateOf(DividerItem::class, fun(parent: ViewGroup): DividerHolder {
            return DividerHolder(parent)
        })
    }

    fun updateItems(items: List<Any>) {
        // calculateDiff runs synchronously on the calling thread. It compares the list the adapter
        // still holds with the incoming one, so it must run before replaceItems.
        val diffResult = DiffUtil.calculateDiff(ItemsDiffCallback(currentItems(), items))
        replaceItems(items)
        // Dispatch after replaceItems, so the insert, remove, move and change notifications match the
        // list the adapter now holds.
        diffResult.dispatchUpdatesTo(this)
    }
}
