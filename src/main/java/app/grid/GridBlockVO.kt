/*
 * Describes a grid block: two background colors, title texts, a text color and the view objects
 * shown in its grid.
 */
package app.grid

import androidx.annotation.ColorInt
import viewobject.ItemsContainer
import viewobject.ViewObject

data class GridBlockVO(@ColorInt val background1: Int?,
                       @ColorInt val background2: Int?,
                       val title: String,
                       val subtitle: String?,
                       @ColorInt val textColor: Int?,
                       override var items: List<ViewObject>
) : ItemsContainer, ViewObject {
    /**
     * Returns a copy in which only the items are replaced.
     */
    override fun copyWithItems(items: List<ViewObject>) = this.copy(items = items)

}
