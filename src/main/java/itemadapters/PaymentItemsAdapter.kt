/*
 * List adapter for payment result rows. Every registered row type, from cards and headers to
 * dividers and banners, is drawn by the one PaymentRowHolder, which switches on the item's class.
 * setItems replaces the whole list.
 */
package itemadapters

import adapter.BaseDelegateAdapter
import android.os.Bundle
import app.items.ItemsBanner
import app.items.PaymentDataWrapper
import app.items.ToggleItem
import banners.FineBanner
import banners.HintBanner
import descriptions.DescriptionItem
import listitems.CardItem
import listitems.DividerItem
import listitems.ListHeaderItem
import listitems.SpacerItem
import paymentitems.LinkItem

/** The rows of a payment result screen; taps on toggle, link and banner rows go to the listener. */
class PaymentItemsAdapter(listener: (Any, Bundle) -> Unit) : BaseDelegateAdapter(listener) {

    /**
     * Each pair maps an item class to the holder constructor used for it, and all eleven use
     * PaymentRowHolder. A type added here gets only the reset part of PaymentRowHolder.bind unless
     * that bind has a branch for it.
     */
    init {
        delegates.add(CardItem::class to ::PaymentRowHolder)
        delegates.add(ListHeaderItem::class to ::PaymentRowHolder)
        delegates.add(DividerItem::class to ::PaymentRowHolder)
        delegates.add(SpacerItem::class to ::PaymentRowHolder)
        delegates.add(ToggleItem::class to ::PaymentRowHolder)
        delegates.add(PaymentDataWrapper::class to ::PaymentRowHolder)
        delegates.add(DescriptionItem::class to ::PaymentRowHolder)
        delegates.add(LinkItem::class to ::PaymentRowHolder)
        delegates.add(ItemsBanner::class to ::PaymentRowHolder)
        delegates.add(FineBanner::class to ::PaymentRowHolder)
        delegates.add(HintBanner::class to ::PaymentRowHolder)
    }

    fun setItems(items: List<*>) {
        // Null entries are dropped before the list is replaced. notifyDataSetChanged then rebinds
        // every row, since no per-item change is worked out.
        replaceItems(items.filterNotNull())
        notifyDataSetChanged()
    }
}
