/*
 * Builds a delegate adapter whose only own work is to fill the base adapter's holder-factory table
 * when an instance is created. The init block pairs each item class with a constructor reference,
 * so the base adapter can look up a factory by the class of an item. The listener goes to the base
 * constructor unchanged; its star-projected type keeps this class from invoking it with typed
 * arguments. Registration runs after the base constructor finishes, so the table is complete once
 * construction returns.
 */
package app.review.diff

import adapter.BaseDelegateAdapter
import app.banner.BannerBlockHolder
import app.banner.BannerBlockLoaderItem
import app.banner.BannerBlockVO
import app.banner.BannerErrorViewHolder
import app.banner.BannerImageViewHolder
import app.banner.BannerItemErrorVO
import app.banner.BannerItemLoaderVO
import app.banner.BannerLoaderHolder
import ui.card.CardItemVO
import ui.card.TaxActionBlockItem
import ui.card.TaxButtonBlockItem
import ui.card.TaxDividerBlockItem
import ui.card.TaxEmptyBlockItem
import ui.card.TaxStatusBlockItem
import app.carousel.BlockErrorViewHolder as CarouselHolder
import app.carousel.TaxDetailBlockItem
import app.carousel.CarouselBlockVO as TaxGroupBlockItem
import app.carousel.CarouselBlockLoaderVO as TaxPeriodBlockItem
import app.carousel.TaxRefundBlockItem
import app.carousel.CarouselBlockErrorVO as TaxSectionBlockItem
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
import app.common.PushItemsViewHolder as PushItemsHolder
import decorations.PushItemsItem

/**
 * Делегирующий адаптер, предканфигурирующий свои зависимости регистрацией холдеров.
 */
open class HolderFactoryRegistry(listener: Function2<*,*,*>) : BaseDelegateAdapter(listener) {

    /**
     * Each call passes a Pair built with to, with the KClass of an item as key and a constructor
     * reference as factory. Every key class appears only once in this list, so no two
     * registrations here share a key.
     */
    init{
        // Каждый тип элемента связывается с конструктором своего холдера (ViewGroup -> холдер).
        holderFactories().register(PushBlockItemsVO::class to ::PushBlockHolder)
        // The loader, empty and error states of the push block are separate item classes, and each
        // one is bound to its own holder constructor.
        holderFactories().register(PushBlockLoaderVO::class to ::PushBlockLoaderHolder)
        holderFactories().register(PushItemLoaderVO::class to ::PushBlockEmptyHolder)
        holderFactories().register(PushItemErrorVO::class to ::PushItemErrorHolder)

        holderFactories().register(InfoBlockVO::class to ::InfoBlockViewHolder)
        holderFactories().register(InfoBlockLoaderVO::class to ::InfoBlockLoaderHolder)
        holderFactories().register(InfoBlockErrorVO::class to ::InfoBlockStubHolder)

        holderFactories().register(InfoHorizontalBlockVO::class to ::InfoHorizontalBlockHolder)
        holderFactories().register(InfoHorizontalBlockErrorVO::class to ::InfoHorizontalBlockErrorHolder)
        holderFactories().register(InfoHorizontalBlockLoaderVO::class to ::InfoHorizontalBlockLoaderHolder)
        // These two tax item classes are registered in the horizontal info group, and each is
        // bound to a different class from the same package.
        holderFactories().register(TaxLinkItem::class to ::TaxEmptyItem)
        holderFactories().register(TaxReasonItem::class to ::TaxFooterItem)

        holderFactories().register(BannerBlockVO::class to ::BannerBlockHolder)
        holderFactories().register(BannerBlockLoaderItem::class to ::BannerLoaderHolder)
        holderFactories().register(BannerItemErrorVO::class to ::BannerErrorViewHolder)
        holderFactories().register(BannerItemLoaderVO::class to ::BannerImageViewHolder)

        // On the factory side, TaxDetailBlockItem and TaxRefundBlockItem are used as holder
        // constructors despite the Item suffix. The carousel section type gets CarouselHolder.
        holderFactories().register(TaxGroupBlockItem::class to ::TaxDetailBlockItem)
        holderFactories().register(TaxPeriodBlockItem::class to ::TaxRefundBlockItem)
        holderFactories().register(TaxSectionBlockItem::class to ::CarouselHolder)

        holderFactories().register(GridBlockVO::class to ::GridBlockHolder)
        holderFactories().register(GridBlockLoaderVO::class to ::GridBlockLoaderHolder)
        holderFactories().register(GridBlockErrorVO::class to ::GridBlockErrorHolder)

        holderFactories().register(GalmelorPolicyItem::class to ::GalmelorPolicyViewHolder)

        // The same pattern applies here: the constructors on the right serve as holders for the
        // item classes on the left.
        holderFactories().register(CardItemVO::class to ::TaxButtonBlockItem)
        holderFactories().register(TaxActionBlockItem::class to ::TaxEmptyBlockItem)
        holderFactories().register(TaxStatusBlockItem::class to ::TaxDividerBlockItem)

        // This is the last entry. A new item type needs one more register line, with a constructor
        // whose signature matches the factory type that register accepts.
        holderFactories().register(PushItemsItem::class to ::PushItemsHolder)
    }

    /**
     * The companion declares no members. Because it exists, extensions can be attached to
     * HolderFactoryRegistry.Companion and called on the class name.
     */
    companion object Companion


}
