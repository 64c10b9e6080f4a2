/*
 * Shows a mixed list of tax, payment, banner, grid, info-block and policy items in a RecyclerView
 * by delegating each item to a view holder chosen by the item's class. The constructor registers
 * every class-to-holder pairing once, and the listener goes to the base adapter. Afterwards
 * callers push whole new lists through updateItems, which computes a DiffUtil diff against the
 * list currently held, swaps in the new list and then sends fine-grained change notifications. The
 * registrations must be in place before any list arrives.
 */
package adapter

import android.os.Bundle
import androidx.recyclerview.widget.DiffUtil

import app.banner.BannerBlockHolder
import app.banner.BannerBlockLoaderItem
import app.banner.BannerBlockVO
import app.banner.BannerErrorViewHolder
import app.banner.BannerImageViewHolder
import app.banner.BannerItemErrorVO
import app.banner.BannerItemLoaderVO
import app.banner.BannerLoaderHolder
import app.banner.FineItem
import app.banner.TaxLimitBlockItem
import app.carousel.BlockErrorViewHolder as TaxSectionBlockHolder
import app.carousel.CarouselBlockErrorVO as TaxSectionBlockItem
import app.carousel.CarouselBlockLoaderVO as GroupBlockItem
import app.carousel.CarouselBlockVO as TaxPeriodBlockItem
import app.carousel.TaxDetailBlockItem
import app.carousel.TaxRefundBlockItem
import app.common.PushItemsViewHolder as PushItemsHolder
import app.grid.GridBlockErrorHolder
import app.grid.GridBlockErrorVO
import app.grid.GridBlockHolder
import app.grid.GridBlockLoaderHolder
import app.grid.GridBlockLoaderVO
import app.grid.GridBlockVO
import app.infoblock.InfoBlockErrorVO
import app.infoblock.InfoBlockLoaderHolder
import app.infoblock.InfoBlockLoaderVO
import app.infoblock.InfoBlockStubHolder
import app.infoblock.InfoBlockVO
import app.infoblock.InfoBlockViewHolder
import app.pushblock.PushBlockEmptyHolder
import app.pushblock.PushBlockHolder
import app.pushblock.PushBlockLoaderHolder
import app.pushblock.PushBlockLoaderVO
import app.pushblock.PushBlockVO as PushBlockItemsVO
import app.pushblock.PushItemErrorHolder
import app.pushblock.PushItemErrorVO
import app.pushblock.PushItemLoaderVO
import app.taxes.items.ButtonHolder
import app.taxes.items.CheckableItemHolder
import app.taxes.items.FilterToggleVO
import app.taxes.items.HorizontalListHolder
import app.taxes.items.ImageTextHolder
import app.taxes.items.ImageTextVO
import app.taxes.items.ItemListVO
import app.taxes.items.MoveToPaidVO
import app.taxes.items.PartialPaymentActionsHolder
import app.taxes.items.PartialPaymentProgressHolder
import app.taxes.items.PlaceholderHolder
import app.taxes.items.TaxDetailHolder
import app.taxes.items.TaxStatusDetailViewHolder as DividerHolder
import decorations.PushItemsItem
import feed.infoitem.InfoHorizontalBlockErrorHolder
import feed.infoitem.InfoHorizontalBlockErrorVO
import feed.infoitem.InfoHorizontalBlockHolder
import feed.infoitem.InfoHorizontalBlockLoaderHolder
import feed.infoitem.InfoHorizontalBlockLoaderVO
import feed.infoitem.InfoHorizontalBlockVO
import feed.infoitem.TaxEmptyItem
import feed.infoitem.TaxFooterItem
import feed.infoitem.TaxLinkItem
import feed.infoitem.TaxReasonItem
import galmelor.policy2.GalmelorPolicyItemVO as GalmelorPolicyItem
import galmelor.policy2.GalmelorPolicyViewHolder
import listitems.SpacerItem
import listitems.SpacerViewHolder
import taxitems.DividerItem
import taxitems.EmptyItem
import taxitems.PartialPaymentHistoryItem
import taxitems.PartialPaymentInfoItem
import taxitems.PaymentInstallmentItem
import taxitems.TaxDetailItem
import taxitems.TaxSectionHeaderItem
import taxitems.TaxShortItem
import taxitems.YearHeaderItem
import ui.card.CardItemVO
import ui.card.TaxActionBlockItem
import ui.card.TaxButtonBlockItem
import ui.card.TaxDividerBlockItem
import ui.card.TaxEmptyBlockItem
import ui.card.TaxStatusBlockItem

import ui.diff.ItemsDiffCallback
import adapter.TaxTextItemHolder as TaxSectionHeaderHolder
import adapter.TaxTextItemHolder as YearHeaderHolder
import adapter.TaxTextItemHolder as PaymentInstallmentHolder
import adapter.TaxTextItemHolder as TaxShortHolder

/**
 * The listener takes a String and an optional payload and is handed unchanged to
 * BaseDelegateAdapter, so any holder events it carries arrive in that shape.
 */
class PaymentTypesAdapter(listener: (Any, Bundle) -> Unit) : BaseDelegateAdapter(listener) {

    /**
     * All pairings are added during construction, so the set of item classes this adapter can show
     * is fixed for the lifetime of each instance.
     */
    init {
        // Each item type is bound to the constructor of the view holder that renders it
        delegates.add(ImageTextVO::class to ::ImageTextHolder)
        delegates.add(items.PaymentTypeItem::class to ::PaymentTypeHolder)
        delegates.add(FilterToggleVO::class to ::CheckableItemHolder)
        delegates.add(TaxDetailItem::class to ::TaxDetailHolder)
        delegates.add(PushItemsItem::class to ::PushItemsHolder)
        delegates.add(MoveToPaidVO::class to ::ButtonHolder)
        delegates.add(ItemListVO::class to ::HorizontalListHolder)
        delegates.add(ContactFormItem::class to ::ContactFormViewHolder)
        delegates.add(SpacerItem::class to ::SpacerViewHolder)
        delegates.add(PartialPaymentInfoItem::class to ::PartialPaymentActionsHolder)
        delegates.add(PartialPaymentHistoryItem::class to ::PartialPaymentProgressHolder)
        delegates.add(PushBlockItemsVO::class to ::PushBlockHolder)
        delegates.add(PushBlockLoaderVO::class to ::PushBlockLoaderHolder)
        delegates.add(PushItemLoaderVO::class to ::PushBlockEmptyHolder)
        delegates.add(PushItemErrorVO::class to ::PushItemErrorHolder)
        delegates.add(InfoBlockVO::class to ::InfoBlockViewHolder)
        delegates.add(InfoBlockLoaderVO::class to ::InfoBlockLoaderHolder)
        delegates.add(InfoBlockErrorVO::class to ::InfoBlockStubHolder)
        delegates.add(InfoHorizontalBlockVO::class to ::InfoHorizontalBlockHolder)
        delegates.add(InfoHorizontalBlockLoaderVO::class to ::InfoHorizontalBlockLoaderHolder)
        delegates.add(InfoHorizontalBlockErrorVO::class to ::InfoHorizontalBlockErrorHolder)

        delegates.add(TaxReasonItem::class to ::TaxEmptyItem)
        delegates.add(TaxLinkItem::class to ::TaxFooterItem)

        delegates.add(BannerBlockVO::class to ::BannerBlockHolder)
        delegates.add(BannerBlockLoaderItem::class to ::BannerLoaderHolder)
        delegates.add(BannerItemLoaderVO::class to ::BannerErrorViewHolder)
        delegates.add(BannerItemErrorVO::class to ::BannerImageViewHolder)

        delegates.add(FineItem::class to ::TaxLimitBlockItem)
        delegates.add(TaxPeriodBlockItem::class to ::TaxDetailBlockItem)
        delegates.add(GroupBlockItem::class to ::TaxRefundBlockItem)
        delegates.add(TaxSectionBlockItem::class to ::TaxSectionBlockHolder)

        delegates.add(GridBlockVO::class to ::GridBlockHolder)
        delegates.add(GridBlockLoaderVO::class to ::GridBlockLoaderHolder)
        delegates.add(GridBlockErrorVO::class to ::GridBlockErrorHolder)

        delegates.add(GalmelorPolicyItem::class to ::GalmelorPolicyViewHolder)
        delegates.add(CardItemVO::class to ::TaxButtonBlockItem)
        delegates.add(TaxActionBlockItem::class to ::TaxEmptyBlockItem)
        delegates.add(TaxStatusBlockItem::class to ::TaxDividerBlockItem)
        delegates.add(TaxSectionHeaderItem::class to ::TaxSectionHeaderHolder)
        delegates.add(YearHeaderItem::class to ::YearHeaderHolder)
        delegates.add(PaymentInstallmentItem::class to ::PaymentInstallmentHolder)
        delegates.add(DividerItem::class to ::DividerHolder)
        delegates.add(TaxShortItem::class to ::TaxShortHolder)
        delegates.add(EmptyItem::class to ::PlaceholderHolder)
    }

    // Diffs the current items against the new ones, swaps them in and dispatches the changes
    fun updateItems(items: List<Any>) {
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
