/*
 * Renders a RecyclerView list of mixed item models. At construction it registers, through the base
 * class's delegates(), one pair for each model class it can show. Each pair points at a stateless
 * singleton factory that builds a view holder from a parent ViewGroup. Content arrives only
 * through submitList, which replaces the backing items and then notifies the view. Because the
 * factories hold no state, one shared instance serves every holder creation.
 */
package app.adapter3

import androidx.recyclerview.widget.DiffUtil
import app.banner.BannerBlockLoaderItem
import app.banner.BannerBlockVO
import app.banner.BannerItemErrorVO
import app.banner.BannerItemLoaderVO
import app.banner.FineItem
import app.carousel.TaxGroupBlockItem
import app.carousel.TaxPeriodBlockItem
import app.carousel.TaxSectionBlockItem
import app.grid.GridBlockErrorVO
import app.grid.GridBlockLoaderVO
import app.grid.GridBlockVO
import app.infoblock.InfoBlockErrorVO
import app.infoblock.InfoBlockLoaderVO
import app.infoblock.InfoBlockVO
import app.pushblock.PushBlockItemsVO
import app.pushblock.PushBlockLoaderVO
import app.pushblock.PushItemErrorVO
import app.pushblock.PushItemLoaderVO
import feed.infoitem.InfoHorizontalBlockErrorVO
import feed.infoitem.InfoHorizontalBlockLoaderVO
import feed.infoitem.InfoHorizontalBlockVO
import feed.infoitem.TaxLinkItem
import feed.infoitem.TaxReasonItem
import items.BannerItemVO
import items.ButtonItemVO
import items.CaptionItemVO
import items.ChipItemVO
import items.DividerItemVO
import items.ErrorItemVO
import items.GravityPriority
import items.HeaderItemVO
import items.IconItemVO
import items.ListItemVO
import items.LoaderItemVO
import items.MenuItemVO
import items.PromoItemVO
import items.SimpleItemVO
import items.SpaceItemVO
import items.StubItemVO
import items.TaxFooterVO
import items.TitleItemVO
import items.TransportSortComparator
import galmelor.policy2.GalmelorPolicyItem
import ui.card.CardItemVO
import ui.card.TaxActionBlockItem
import ui.card.TaxStatusBlockItem
import adapter.BaseDelegateAdapter
import pushitems.PushItemsItem

/**
 * The listener is only handed on to BaseDelegateAdapter; nothing in this class calls it directly.
 */
class FinesListAdapter(listener: Function2<*, *, Unit>) : BaseDelegateAdapter(listener) {

    // Maps each item type to the factory that creates its view holder.
    init {
        // Each entry pairs a model's KClass with a function of type (ViewGroup) -> holder.
        // Supporting a new item type means adding a pair here and writing a matching factory
        // object.
        delegates().add(SimpleItemVO::class to SimpleItemHolderFactory)
        delegates().add(TaxFooterVO::class to TaxFooterHolderFactory)
        delegates().add(StubItemVO::class to StubItemHolderFactory)
        delegates().add(LoaderItemVO::class to LoaderItemHolderFactory)
        delegates().add(ErrorItemVO::class to ErrorItemHolderFactory)
        delegates().add(TransportSortComparator::class to TransportSortHolderFactory)
        delegates().add(ListItemVO::class to ListItemHolderFactory)
        delegates().add(ButtonItemVO::class to ButtonItemHolderFactory)
        delegates().add(HeaderItemVO::class to HeaderItemHolderFactory)
        delegates().add(BannerItemVO::class to BannerItemHolderFactory)
        delegates().add(PromoItemVO::class to PromoItemHolderFactory)
        delegates().add(GravityPriority::class to GravityPriorityHolderFactory)
        delegates().add(DividerItemVO::class to DividerItemHolderFactory)
        delegates().add(SpaceItemVO::class to SpaceItemHolderFactory)
        delegates().add(TitleItemVO::class to TitleItemHolderFactory)
        delegates().add(CaptionItemVO::class to CaptionItemHolderFactory)
        delegates().add(IconItemVO::class to IconItemHolderFactory)
        delegates().add(ChipItemVO::class to ChipItemHolderFactory)
        delegates().add(MenuItemVO::class to MenuItemHolderFactory)

        // The push block has four states, and each state class maps to its own holder factory.
        delegates().add(PushBlockItemsVO::class to PushBlockHolderFactory)
        delegates().add(PushBlockLoaderVO::class to PushBlockLoaderHolderFactory)
        delegates().add(PushItemLoaderVO::class to PushBlockEmptyHolderFactory)
        delegates().add(PushItemErrorVO::class to PushItemErrorHolderFactory)

        // The info block follows the same content, loader and error split, each handled by a
        // separate factory.
        delegates().add(InfoBlockVO::class to InfoBlockViewHolderFactory)
        delegates().add(InfoBlockLoaderVO::class to InfoBlockLoaderHolderFactory)
        delegates().add(InfoBlockErrorVO::class to InfoBlockStubHolderFactory)

        delegates().add(InfoHorizontalBlockVO::class to InfoHorizontalBlockHolderFactory)
        delegates().add(InfoHorizontalBlockLoaderVO::class to InfoHorizontalBlockLoaderHolderFactory)
        delegates().add(InfoHorizontalBlockErrorVO::class to InfoHorizontalBlockErrorHolderFactory)

        // These two models come from feed.infoitem and are drawn by holders from that same
        // package.
        delegates().add(TaxReasonItem::class to TaxEmptyItemFactory)
        delegates().add(TaxLinkItem::class to TaxFooterItemFactory)

        // In several pairs below, the model and factory names do not correspond. When renaming or
        // replacing a class, go by the pair written here rather than by matching names.
        delegates().add(BannerBlockVO::class to BannerBlockHolderFactory)
        delegates().add(BannerBlockLoaderItem::class to BannerLoaderHolderFactory)
        delegates().add(BannerItemLoaderVO::class to BannerErrorViewHolderFactory)
        delegates().add(BannerItemErrorVO::class to BannerImageViewHolderFactory)
        delegates().add(FineItem::class to TaxLimitBlockItemFactory)
        delegates().add(TaxPeriodBlockItem::class to TaxDetailBlockItemFactory)
        delegates().add(TaxGroupBlockItem::class to TaxRefundBlockItemFactory)
        delegates().add(TaxSectionBlockItem::class to TaxSectionBlockHolderFactory)

        // Grid blocks register content, loader and error states as three separate pairs.
        delegates().add(GridBlockVO::class to GridBlockHolderFactory)
        delegates().add(GridBlockLoaderVO::class to GridBlockLoaderHolderFactory)
        delegates().add(GridBlockErrorVO::class to GridBlockErrorHolderFactory)

        // This last group mixes models from several packages, and each is paired with its own
        // factory.
        delegates().add(GalmelorPolicyItem::class to GalmelorPolicyViewHolderFactory)
        delegates().add(CardItemVO::class to TaxButtonBlockItemFactory)
        delegates().add(TaxActionBlockItem::class to TaxEmptyBlockItemFactory)
        delegates().add(TaxStatusBlockItem::class to TaxDividerBlockItemFactory)
        delegates().add(PushItemsItem::class to PushItemsHolderFactory)
    }

    // Without a diff result the whole list is redrawn.
    fun submitList(callback: DiffUtil.DiffResult?, newList: List<Any>) {
        // The old items are removed before the new ones are added, so the list never holds both at
        // once. An empty newList leaves the adapter with no rows.
        items().clear()
        items().addAll(newList)
        // The diff must have been computed from the previously shown list to newList. Its insert,
        // remove and move notifications are applied to the contents already swapped in above, so a
        // stale diff would target the wrong positions.
        callback?.dispatchUpdatesTo(this) ?: notifyDataSetChanged()
    }

    companion object
}
