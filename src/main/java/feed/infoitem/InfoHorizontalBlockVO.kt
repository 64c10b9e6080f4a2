/*
 * Holds a block's inner items; withItems returns a copy with the list replaced and leaves this
 * instance unchanged.
 */
package feed.infoitem

import ru.syredex.android.feed.adapter.items.ItemsContainer
import viewobject.ViewObject

data class InfoHorizontalBlockVO(
    override val items: List<Any>
): ItemsContainer, ViewObject {


    override fun withItems(items: List<Any>) = copy(items = items)
}
