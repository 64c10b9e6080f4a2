package ui.items

/**
 * Mutable isSelected is part of equals and hashCode, so selecting changes equality.
 */
data class SbpItem(
    override var isSelected: Boolean = false
) : SelectableItem {

    // String form keeps the view-object name used for this item
    override fun toString(): String = "SbpVO(isSelected=$isSelected)"
}
