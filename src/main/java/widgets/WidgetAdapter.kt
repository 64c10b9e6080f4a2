package widgets

import adapter.BaseDelegateAdapter
import android.os.Bundle
import app.common.PushItemsViewHolder
import decorations.PushItemsItem

/** Feed widget list; clicks reach the listener with the item and the action bundle. */
class WidgetAdapter(listener: (Any, Bundle) -> Unit) : BaseDelegateAdapter(listener) {

    init {
        delegates.add(PushItemsItem::class to ::PushItemsViewHolder)
    }

    val items: List<Any>
        get() = currentItems()

    fun setItems(items: List<Any>) {
        replaceItems(items)
    }
}
