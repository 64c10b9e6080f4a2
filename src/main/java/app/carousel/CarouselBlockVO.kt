/*
 * Carousel block holding its item list; copyWithItems returns a copy that carries a replacement
 * list.
 */
package app.carousel

import viewobject.ItemsContainer
import viewobject.ViewObject

data class CarouselBlockVO(
    override var items: List<ViewObject>
) : ItemsContainer, ViewObject {

    override fun copyWithItems(items: List<ViewObject>): CarouselBlockVO = copy(items = items)
}
