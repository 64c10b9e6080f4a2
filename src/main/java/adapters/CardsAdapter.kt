package adapters

import adapter.BaseDelegateAdapter
import android.os.Bundle
import androidx.recyclerview.widget.DiffUtil
import app.list.CardItem
import ui.diff.ItemsDiffCallback
import ru.syredex.android.carbox.meldetro.profile.cards.adapter.MeldetroCardVO

internal class CardsAdapter(listener: (Any, Bundle) -> Unit) : BaseDelegateAdapter(listener)
{
    init
    {
        delegates.add(HeaderItem::class to ::HeaderViewHolder)
        delegates.add(MeldetroCardVO::class to ::MeldetroCardViewHolder)
        delegates.add(CardItem::class to ::ClickableItemViewHolder)
    }

    fun submitItems(items: List<Any>)
    {
        // The diff must use currentItems before replaceItems replaces them. Dispatching after the
        // swap keeps positions consistent with the new list.
        val diffResult = DiffUtil.calculateDiff(ItemsDiffCallback(currentItems(), items))
        replaceItems(items)
        diffResult.dispatchUpdatesTo(this)
    }
}
