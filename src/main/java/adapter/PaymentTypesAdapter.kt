/*
 * Shows a mixed list of tax, payment, banner, grid, info-block and policy items in a RecyclerView
 * by delegating each item to a view holder chosen by the item's class. The constructor registers
 * every class-to-holder pairing once, and the listener goes to the base adapter. Afterwards
 * callers push whole new lists through updateItems, which computes a DiffUtil diff against the
 * list currently held, swaps in the new list and then sends fine-grained change notifications. The
 * registrations must be in place before any list arrives.
 */
package adapter

import base.BaseDelegateAdapter

import androidx.recyclerview.widget.DiffUtil

import app.banner.*
import app.carousel.*
import app.grid.*
import app.infoblock.*
import app.pushblock.*
import app.taxes.items.*
import feed.infoitem.*
import galmelor.policy2.*
import ui.card.*

import common.*

import ui.diff.ItemsDiffCallback

/**
 * The listener takes a String and an optional payload and is handed unchanged to
 * BaseDelegateAdapter, so any holder events it carries arrive in that shape.
 */
class PaymentTypesAdapter(listener: (String, Any?) -> Unit) : BaseDelegateAdapter(listener) {

    /**
     * All pairings are added during construction, so the set of item classes this adapter can show
     * is fixed for the lifetime of each instance.
     */
    init {
        // Each item type is bound to the constructor of the view holder that renders it
        delegateManager().addDelegate(ImageTextVO::class to ::ImageTextHolder)
        delegateManager().addDelegate(FilterToggleItem::class to ::CheckableItemHolder)
        delegateManager().addDelegate(TaxDetailItem::class to ::TaxDetailHolder)
        delegateManager().addDelegate(PushItemsItem::class to ::PushItemsHolder)
        delegateManager().addDelegate(MoveToPaidItem::class to ::ButtonHolder)
        delegateManager().addDelegate(ItemListVO::class to ::HorizontalListHolder)
        delegateManager().addDelegate(PartialPaymentInfoItem::class to ::PartialPaymentActionsHolder)
        delegateManager().addDelegate(PartialPaymentHistoryItem::class to ::PartialPaymentProgressHolder)
        delegateManager().addDelegate(PushBlockItemsVO::class to ::PushBlockHolder)
        delegateManager().addDelegate(PushBlockLoaderVO::class to ::PushBlockLoaderHolder)
        delegateManager().addDelegate(PushItemLoaderVO::class to ::PushBlockEmptyHolder)
        delegateManager().addDelegate(PushItemErrorVO::class to ::PushItemErrorHolder)
        delegateManager().addDelegate(InfoBlockVO::class to ::InfoBlockViewHolder)
        delegateManager().addDelegate(InfoBlockLoaderVO::class to ::InfoBlockLoaderHolder)
        delegateManager().addDelegate(InfoBlockErrorVO::class to ::InfoBlockStubHolder)
        delegateManager().addDelegate(InfoHorizontalBlockVO::class to ::InfoHorizontalBlockHolder)
        delegateManager().addDelegate(InfoHorizontalBlockLoaderVO::class to ::InfoHorizontalBlockErrorHolder)
        delegateManager().addDelegate(InfoHorizontalBlockErrorVO::class to ::InfoHorizontalBlockLoaderHolder)

        delegateManager().addDelegate(TaxReasonItem::class to ::TaxEmptyItem)
        delegateManager().addDelegate(TaxLinkItem::class to ::TaxFooterItem)

        delegateManager().addDelegate(BannerBlockVO::class to ::BannerBlockHolder)
        delegateManager().addDelegate(BannerBlockLoaderItem::class to ::BannerLoaderHolder)
        delegateManager().addDelegate(BannerItemLoaderVO::class to ::BannerErrorViewHolder)
        delegateManager().addDelegate(BannerItemErrorVO::class to ::BannerImageViewHolder)

        delegateManager().addDelegate(FineItem::class to ::TaxLimitBlockItem)
        delegateManager().addDelegate(TaxPeriodBlockItem::class to ::TaxDetailBlockItem)
        delegateManager().addDelegate(GroupBlockItem::class to ::TaxRefundBlockItem)
        delegateManager().addDelegate(TaxSectionBlockItem::class to ::TaxSectionBlockHolder)

        delegateManager().addDelegate(GridBlockVO::class to ::GridBlockHolder)
        delegateManager().addDelegate(GridBlockLoaderVO::class to ::GridBlockLoaderHolder)
        delegateManager().addDelegate(GridBlockErrorVO::class to ::GridBlockErrorHolder)

        delegateManager().addDelegate(GalmelorPolicyItem::class to ::GalmelorPolicyViewHolder)
        delegateManager().addDelegate(CardItemVO::class to ::TaxButtonBlockItem)
        delegateManager().addDelegate(TaxActionBlockItem::class to ::TaxEmptyBlockItem)
        delegateManager().addDelegate(TaxStatusBlockItem::class to ::TaxDividerBlockItem)
        delegateManager().addDelegate(TaxSectionHeaderItem::class to ::TaxSectionHeaderHolder)
        delegateManager().addDelegate(YearHeaderItem::class to ::YearHeaderHolder)
        delegateManager().addDelegate(PaymentInstallmentItem::class to ::PaymentInstallmentHolder)
        delegateManager().addDelegate(DividerItem::class to ::DividerHolder)
        delegateManager().addDelegate(TaxShortItem::class to ::TaxShortHolder)
        delegateManager().addDelegate(EmptyItem::class to ::PlaceholderHolder)
    }

    // Diffs the current items against the new ones, swaps them in and dispatches the changes
    fun updateItems(items: List<Any?>) {
        // The diff must read currentItems() before replaceItems runs. Otherwise it would compare
        // the new list with itself and report no changes. For example, an old list [A, B] and a
        // new list [A, C, B] give a single insert at position 1, provided ItemsDiffCallback treats
        // A and B as the same items.
        val result = DiffUtil.calculateDiff(ItemsDiffCallback(currentItems(), items))
        // The list is swapped before dispatch, so item counts and bindings triggered by the
        // notifications already read the new items.
        replaceItems(items)
        // Sends insert, remove, move and change notifications to this adapter, which avoids a full
        // data-set refresh and keeps item animations.
        result.dispatchUpdatesTo(this)
    }

    companion object
}
