/*
 * Holds a block's inner items; withItems returns a copy with the list replaced and leaves this
 * instance unchanged.
 */
package feed.infoitem

import feed.items.ItemsContainer
import feed.items.ViewObject

data class InfoHorizontalBlockVO(
    private val items: List<Any>
): ItemsContainer, ViewObject {

    override fun items(): List<Any> = items

    override fun withItems(items: List<Any>) = copy(items = items)
}
