/*
 * A list row that only inflates its layout; bind leaves it unchanged for every CardItem.
 */
package app.list

import adapter.BaseViewHolder
import android.view.ViewGroup
import ru.syredex.android.R

class CardHolder(parent: ViewGroup) : BaseViewHolder<CardItem>(parent) {

    override val layoutId = R.layout.item_clickable

    override fun bind(item: CardItem) = Unit
}
