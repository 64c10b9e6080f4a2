/*
 * An adapter that shows PayInfoItem rows through PartialPaymentViewHolder and hands its
 * item-and-Bundle listener to the base adapter.
 */
package elvenor

import adapter.BaseDelegateAdapter
import android.os.Bundle
import payinfo.PayInfoItem

class ElveNorAdapter(
    listener: (PayInfoItem, Bundle) -> Unit
) : BaseDelegateAdapter(listener) {

    init {
        // Register the view holder constructor for PayInfoItem
        delegates.add(
            PayInfoItem::class to ::PartialPaymentViewHolder
        )
    }
}
