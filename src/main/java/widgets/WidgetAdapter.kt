package widgets

import adapter.BaseDelegateAdapter
import android.os.Bundle
import app.banner.BannerBlockHolder
import app.banner.BannerBlockVO
import app.carousel.BlockErrorViewHolder
import app.carousel.CarouselBlockErrorVO
import app.carousel.CarouselBlockLoaderVO
import app.carousel.CarouselBlockVO
import app.carousel.TaxDetailBlockItem
import app.carousel.TaxRefundBlockItem
import app.common.PushItemsViewHolder
import app.grid.GridBlockErrorHolder
import app.grid.GridBlockErrorVO
import app.grid.GridBlockHolder
import app.grid.GridBlockLoaderHolder
import app.grid.GridBlockLoaderVO
import app.grid.GridBlockVO
import app.pushblock.PushBlockHolder
import app.pushblock.PushBlockLoaderHolder
import app.pushblock.PushBlockLoaderVO
import app.pushblock.PushBlockVO
import app.pushblock.PushItemErrorHolder
import app.pushblock.PushItemErrorVO
import app.pushblock.PushItemLoaderVO
import decorations.PushItemsItem
import app.infoblock.InfoBlockStubHolder
import feed.infoitem.InfoHorizontalBlockErrorHolder
import finesitems.FinesErrorVO
import finesitems.FinesLoaderVO
import finesitems.FinesSummaryHolder
import finesitems.FinesSummaryVO
import feed.infoitem.InfoHorizontalBlockErrorVO
import feed.infoitem.InfoHorizontalBlockHolder
import feed.infoitem.InfoHorizontalBlockLoaderHolder
import feed.infoitem.InfoHorizontalBlockLoaderVO
import feed.infoitem.InfoHorizontalBlockVO
import galmelor.policy2.GalmelorPolicyItemVO
import galmelor.policy2.GalmelorPolicyViewHolder

/** Feed widget list; clicks reach the listener with the item and the action bundle. */
class WidgetAdapter(listener: (Any, Bundle) -> Unit) : BaseDelegateAdapter(listener) {

    init {
        delegates.add(PushItemsItem::class to ::PushItemsViewHolder)
        delegates.add(BannerBlockVO::class to ::BannerBlockHolder)
        delegates.add(CarouselBlockVO::class to ::TaxDetailBlockItem)
        delegates.add(CarouselBlockLoaderVO::class to ::TaxRefundBlockItem)
        delegates.add(CarouselBlockErrorVO::class to ::BlockErrorViewHolder)
        delegates.add(GridBlockVO::class to ::GridBlockHolder)
        delegates.add(GridBlockLoaderVO::class to ::GridBlockLoaderHolder)
        delegates.add(GridBlockErrorVO::class to ::GridBlockErrorHolder)
        delegates.add(PushBlockVO::class to ::PushBlockHolder)
        delegates.add(PushBlockLoaderVO::class to ::PushBlockLoaderHolder)
        delegates.add(PushItemErrorVO::class to ::PushItemErrorHolder)
        delegates.add(PushItemLoaderVO::class to ::PushBlockLoaderHolder)
        delegates.add(InfoHorizontalBlockVO::class to ::InfoHorizontalBlockHolder)
        delegates.add(InfoHorizontalBlockLoaderVO::class to ::InfoHorizontalBlockLoaderHolder)
        delegates.add(InfoHorizontalBlockErrorVO::class to ::InfoHorizontalBlockErrorHolder)
        delegates.add(GalmelorPolicyItemVO::class to ::GalmelorPolicyViewHolder)
        delegates.add(FinesLoaderVO::class to ::PushBlockLoaderHolder)
        delegates.add(FinesErrorVO::class to ::InfoBlockStubHolder)
        delegates.add(FinesSummaryVO::class to ::FinesSummaryHolder)
    }

    val items: List<Any>
        get() = currentItems()

    fun setItems(items: List<Any>) {
        replaceItems(items)
    }
}
