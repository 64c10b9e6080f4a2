/*
 * Rows of the prepayment list: section titles, debts or their header, the amount, the payer and
 * the payee details. Taps go to the listener with an empty payload.
 */
package items

import android.os.Bundle
import adapter.BaseDelegateAdapter
import adapter.TitleItem
import ui.items.DividerVO
import ui.items.DividerViewHolder
import ui.items.SpaceItem
import ui.items.SpaceViewHolder
import viewobjects.AmountVO
import viewobjects.DetailVO
import viewobjects.DetailsToggleVO
import viewobjects.NameVO
import viewobjects.PaymentVO
import viewobjects.PaymentsHeaderVO
import viewobjects.PersonVO

class PrepayAdapter(listener: (Any, Bundle) -> Unit) : BaseDelegateAdapter(listener) {

    init {
        listOf(
            TitleItem::class, PaymentVO::class, PaymentsHeaderVO::class, AmountVO::class,
            PersonVO::class, NameVO::class, DetailsToggleVO::class, DetailVO::class,
        ).forEach { delegates.add(it to ::PrepayRowHolder) }
        delegates.add(DividerVO::class to ::DividerViewHolder)
        delegates.add(SpaceItem::class to ::SpaceViewHolder)
    }
}
