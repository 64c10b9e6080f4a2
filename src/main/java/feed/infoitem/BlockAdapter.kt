/*
 * Adapter for a block's inner list that maps each of four item classes to the holder constructor
 * that renders it, passing the listener to BaseDelegateAdapter.
 */
package feed.infoitem

import android.os.Bundle
import adapter.BaseDelegateAdapter

internal class BlockAdapter(listener: (item: Any, args: Bundle) -> Unit) :
    BaseDelegateAdapter(listener) {

    init {
        delegates.add(InfoHorizontalItemVO::class to ::InfoHorizontalItemHolder)
        delegates.add(InfoHorizontalBlockItemVO::class to ::InfoHorizontalBlockItemHolder)
        delegates.add(TaxReasonItem::class to ::TaxEmptyItem)
        delegates.add(TaxLinkItem::class to ::TaxFooterItem)
    }
}
