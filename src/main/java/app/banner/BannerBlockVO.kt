package app.banner

import viewobject.ItemsContainer
import viewobject.ViewObject

data class BannerBlockVO(override var items: List<ViewObject>): ItemsContainer, ViewObject {
    /**
     * Produces a new instance through data-class copy instead of changing this one's items.
     */
    override fun copyWithItems(items: List<ViewObject>): BannerBlockVO {
        return copy(items = items)
    }
}
