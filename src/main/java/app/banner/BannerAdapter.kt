/*
 * Maps each banner item class to the holder constructor that renders it, in the delegate list of
 * BaseDelegateAdapter. The click listener is passed unchanged to the base adapter. Some names here
 * are import aliases, so the registered class can differ from the name shown.
 */
package app.banner

import android.os.Bundle
import app.common.PushItemsViewHolder as PushItemsHolder
import decorations.PushItemsItem
import adapter.BaseDelegateAdapter
import app.banner.BannerImageItemVO as BannerImageItem
import app.banner.TaxLimitBlockItem as FineHolder

class BannerAdapter(listener: (Any, Bundle) -> Unit) : BaseDelegateAdapter(listener) {
    init {
        with (delegates) {
            add(PlaceholderItem::class to ::PlaceholderHolder)
            add(BannerImageItem::class to ::BannerImageHolder)
            add(BannerItemVO::class to ::BannerItemViewHolder)
            // FineHolder is an import alias of TaxLimitBlockItem, so this pairs FineItem with that
            // class's constructor.
            add(FineItem::class to ::FineHolder)
            add(BannerTextItem::class to ::BannerTextHolder)
            add(BannerButtonItem::class to ::BannerButtonHolder)
            add(BannerLinkItem::class to ::BannerLinkHolder)
            add(BannerCardItem::class to ::BannerCardHolder)
            add(PushItemsItem::class to ::PushItemsHolder)
            add(AdBannerItem::class to ::AdBannerHolder)
            add(BannerSpaceItem::class to ::BannerSpaceHolder)
        }
    }
}
