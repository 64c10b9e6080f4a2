/*
 * Holds a block's child items; copyWithItems returns a new instance through the data-class copy,
 * leaving this one as it was.
 */
package app.pushblock

import viewobject.ItemsContainer
import viewobject.ViewObject

data class PushBlockVO(
    override var items: List<ViewObject>
) : ItemsContainer, ViewObject {

    override fun copyWithItems(items: List<ViewObject>): PushBlockVO {
        return copy(items = items)
    }
}
