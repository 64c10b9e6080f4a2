/*
 * Sets up the list adapter for the taxes screen. It extends BaseTaxAdapter with
 * TaxListDiffCallback and the caller's listener. During construction it adds pairs of item class
 * and view-holder constructor reference to the collection that getViewHolderFactories returns. The
 * registered classes cover tax rows, push, info, horizontal info, banner and grid blocks, and a
 * policy item; most blocks have separate content, loader and error classes. Two Parcelable enums
 * are nested here as action values.
 */
package ru.syredex.android.taxes.list.adapter

import android.os.Parcelable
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
import base.BaseTaxAdapter
import ui.card.CardItemVO
import ui.card.TaxActionBlockItem
import ui.card.TaxButtonBlockItem
import ui.card.TaxDividerBlockItem
import ui.card.TaxEmptyBlockItem
import ui.card.TaxStatusBlockItem
import app.carousel.BlockErrorViewHolder as CarouselHolder
import app.carousel.TaxDetailBlockItem
import app.carousel.CarouselBlockLoaderVO as TaxGroupBlockItem
import app.carousel.CarouselBlockVO as TaxPeriodBlockItem
import app.carousel.TaxRefundBlockItem
import app.carousel.CarouselBlockErrorVO as TaxSectionBlockItem
import app.list.DividerHolder
import app.list.DividerItem
import listitems.SpacerViewHolder as InfoItemHolder
import app.common.PushItemsViewHolder as PushItemsHolder
import decorations.PushItemsItem
import listitems.SpacerItem
import diff.TaxListDiffCallback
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
import kotlinx.parcelize.Parcelize
import galmelor.policy2.GalmelorPolicyItemVO as GalmelorPolicyItem
import galmelor.policy2.GalmelorPolicyViewHolder
import app.pushblock.PushBlockEmptyHolder
import app.pushblock.PushBlockHolder
import app.pushblock.PushBlockVO as PushBlockItemsVO
import app.pushblock.PushBlockLoaderHolder
import app.pushblock.PushBlockLoaderVO
import app.pushblock.PushItemErrorHolder
import app.pushblock.PushItemErrorVO
import app.pushblock.PushItemLoaderVO
import fineitems.LoadingItem
import taxes.united.TaxActionsItem
import ru.syredex.android.common.entities.Tax as TaxCardItem
import taxes.united.TaxCodeItem
import taxes.united.TaxDateItem
import taxes.united.TaxDebtItem
import taxes.united.TaxDetailItem
import taxes.united.TaxHeaderItem
import taxes.united.TaxHeaderViewHolder
import taxes.united.TaxHintItem
import taxes.united.TaxInfoItem
import taxes.united.TaxNoteItem
import taxes.united.TaxNoticeItem
import taxes.united.TaxOfficeItem
import taxes.united.TaxPeriodItem
import taxes.united.TaxRateItem
import taxes.united.TaxRefundItem
import taxes.united.TaxSectionItem
import taxes.united.TaxSummaryItem
import taxes.united.TaxesUnitedBottomPartVO as TaxesUnitedBottomPart
import taxes.united.TaxesUnitedMiddlePartVO as TaxesUnitedMiddlePart
import taxes.united.TaxesUnitedTopPartVO as TaxesUnitedTopPart

/**
 * The listener takes two nullable arguments of any type and returns nothing; it is passed
 * unchanged to BaseTaxAdapter together with TaxListDiffCallback.
 */
class TaxesListAdapter(
    listener: (Any?, Any?) -> Unit
) : BaseTaxAdapter(TaxListDiffCallback, listener) {
    /**
     * The parcelize plugin generates the Parcelable code, so these values can be written into a
     * Bundle or Parcel. FIRST_BUTTON and SECOND_BUTTON are its only constants, so an exhaustive
     * when over it needs just these two branches.
     */
    @Parcelize
    enum class ClickTaxUnitedAction : Parcelable {
        FIRST_BUTTON,
        SECOND_BUTTON
    }

    companion object

    /**
     * Uses the same Parcelable setup as ClickTaxUnitedAction, with three constants. Their ordinals
     * follow declaration order: ADD_INN is 0, SEARCH_INN is 1 and PAY_BY_ORDER is 2, so reordering
     * them changes any ordinal-based use.
     */
    @Parcelize
    enum class SearchEmptyAction : Parcelable {
        ADD_INN,
        SEARCH_INN,
        PAY_BY_ORDER
    }

    /**
     * Kotlin runs this block after the BaseTaxAdapter constructor has finished, so code in the
     * base constructor does not see these entries yet; by the time a TaxesListAdapter reaches its
     * caller, every pair below has been added.
     */
    init {
        // Each item type is bound to the constructor of the view holder that renders it
        delegates.add(TaxHeaderItem::class to ::TaxHeaderViewHolder)
        // Keys are KClass objects, and KClass equality is exact, so a subclass of a registered
        // item class is a different key from its parent.
        delegates.add(TaxActionsItem::class to ::TaxHintItem)
        delegates.add(TaxSummaryItem::class to ::TaxRateItem)

        // TaxesUnitedTopPart, TaxesUnitedMiddlePart and TaxesUnitedBottomPart each get their own
        // pair, with TaxNoticeItem added between them. The order of these add calls sets the order
        // of entries in the collection, not the order of rows on screen, which comes from the
        // items supplied.
        delegates.add(TaxesUnitedTopPart::class to ::TaxOfficeItem)
        delegates.add(TaxNoticeItem::class to ::TaxInfoItem)
        delegates.add(TaxesUnitedMiddlePart::class to ::TaxCodeItem)
        delegates.add(TaxesUnitedBottomPart::class to ::TaxDateItem)
        delegates.add(DividerItem::class to ::DividerHolder)
        delegates.add(SpacerItem::class to ::InfoItemHolder)
        delegates.add(PushItemsItem::class to ::PushItemsHolder)

        delegates.add(TaxSectionItem::class to ::TaxRefundItem)
        delegates.add(TaxCardItem::class to ::TaxDebtItem)
        delegates.add(TaxNoteItem::class to ::TaxDetailItem)
        delegates.add(LoadingItem::class to ::TaxPeriodItem)

        // The push, info, horizontal info and banner groups each register a content class plus
        // loader and error classes, so every state of a block has a registered item class. An item
        // class with no pair here gets no factory from this adapter.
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

        // Banner has two loader classes, BannerBlockLoaderItem and BannerItemLoaderVO, and each
        // has its own pair next to the block and error classes.
        delegates.add(BannerBlockVO::class to ::BannerBlockHolder)
        delegates.add(BannerBlockLoaderItem::class to ::BannerLoaderHolder)
        delegates.add(BannerItemLoaderVO::class to ::BannerErrorViewHolder)
        delegates.add(BannerItemErrorVO::class to ::BannerImageViewHolder)

        delegates.add(FineItem::class to ::TaxLimitBlockItem)
        delegates.add(TaxPeriodBlockItem::class to ::TaxDetailBlockItem)
        delegates.add(TaxGroupBlockItem::class to ::TaxRefundBlockItem)
        delegates.add(TaxSectionBlockItem::class to ::CarouselHolder)
        // The grid block follows the same content, loader and error pattern as the push and info
        // groups above.
        delegates.add(GridBlockVO::class to ::GridBlockHolder)
        delegates.add(GridBlockLoaderVO::class to ::GridBlockLoaderHolder)
        delegates.add(GridBlockErrorVO::class to ::GridBlockErrorHolder)
        delegates.add(GalmelorPolicyItem::class to ::GalmelorPolicyViewHolder)
        // CardItemVO, TaxActionBlockItem and TaxStatusBlockItem complete the registrations. A new
        // item type needs one more pair here, keyed by its class and pointing at its holder's
        // constructor.
        delegates.add(CardItemVO::class to ::TaxButtonBlockItem)
        delegates.add(TaxActionBlockItem::class to ::TaxEmptyBlockItem)
        delegates.add(TaxStatusBlockItem::class to ::TaxDividerBlockItem)
        delegates.add(PushItemsItem::class to ::PushItemsHolder)
    }
}
