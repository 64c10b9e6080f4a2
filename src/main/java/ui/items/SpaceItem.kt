package ui.items

/**
 * Mutable selected is part of equals and hashCode, so setSelected changes equality.
 */
data class SpaceItem(
    private var selected: Boolean = false
) : Selectable {

    override fun setSelected(selected: Boolean) {
        this.selected = selected
    }

    // String form keeps the view-object name used for this item
    override fun toString(): String = "SpaceVO(isSelected=$selected)"
}
