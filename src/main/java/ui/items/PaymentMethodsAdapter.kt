/*
 * Maps each item class to its view holder constructor so one list can mix cards, SBP options,
 * saved methods, dividers and spacing. Every holder forwards taps to the listener given at
 * construction, passing the item and a payload Bundle. setItems swaps in a whole list at once.
 */
package ui.items

import adapter.BaseDelegateAdapter
import android.os.Bundle

class PaymentMethodsAdapter(
    listener: (item: Any, payload: Bundle) -> Unit
) : BaseDelegateAdapter(listener) {

    init {
        delegates.add(CardVO::class to ::CardViewHolder)
        delegates.add(SbpItem::class to ::SingleChoiceViewHolder)
        delegates.add(SavedCardVO::class to ::SavedCardViewHolder)
        delegates.add(SavedSbpVO::class to ::SavedSbpViewHolder)
        delegates.add(CardAndSbpVO::class to ::SbpCardViewHolder)
        delegates.add(DividerVO::class to ::DividerViewHolder)
        delegates.add(SpaceItem::class to ::SpaceViewHolder)
    }

    fun setItems(items: List<Any>) {
        replaceItems(items)
        // Rebinds every row, so selection flags changed in the new items show immediately.
        notifyDataSetChanged()
    }

    companion object
}
