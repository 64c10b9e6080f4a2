/*
 * View data for one push block list item, bound by PushItemViewHolder. A null subtitle, amount,
 * crossed amount, discount or close color hides that element.
 */
package app.pushblock

import app.viewobject.EventItem
import viewobject.ViewObject

data class PushItem(
    val background1: Int?,
    val background2: Int?,
    val title: String,
    val subtitle: String?,
    val amount: Long?,
    val textColor: Int?,
    val crossedAmount: Long?,
    val crossedAmountColor: Int?,
    val closeColor: Int?,
    val discount: String?,
    val discountBackground: Int?,
    val discountColor: Int?,
    val action: String,
    override val event: String?
) : ViewObject, EventItem
