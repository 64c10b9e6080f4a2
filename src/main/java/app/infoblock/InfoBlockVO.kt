package app.infoblock

import viewobject.ViewObject

/** A block of info rows (app.detail.items.InfoItem, or the feed's InfoHorizontalBlockItemVO) shown as one list item. */
data class InfoBlockVO(
    val items: List<Any>,
) : ViewObject
