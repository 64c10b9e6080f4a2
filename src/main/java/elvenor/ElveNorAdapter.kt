/*
 * An adapter that shows PayInfoItem rows through PartialPaymentViewHolder and hands its
 * item-and-Bundle listener to the base adapter.
 */
package elvenor

import adapter.BaseDelegateAdapter
import android.os.Bundle

class ElveNorAdapter(
    listener: (PayInfoItem, Bundle) -> Unit
) : BaseDelegateAdapter(listener) {

    init {
        // Register the view holder constructor for PayInfoItem
        viewHolderFactories().register(
            PayInfoItem::class to ::PartialPaymentViewHolder
        )
    }
}
