package app.pushblock

import listitems.ItemsContainer
import listitems.ViewObject

data class PushBlockVO(
    override var items: List<Any>
) : ItemsContainer, ViewObject {

    /**
     * copy is shallow, so the same list instance is shared with the new block.
     */
    override fun withItems(items: List<Any>): PushBlockVO {
        return copy(items = items)
    }
}
