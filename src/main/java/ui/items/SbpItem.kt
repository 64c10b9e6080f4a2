package ui.items

/**
 * Mutable selected is part of equals and hashCode, so setSelected changes equality.
 */
data class SbpItem(
    private var selected: Boolean = false
) : Selectable {

    override fun setSelected(selected: Boolean) {
        this.selected = selected
    }

    fun isSelected(): Boolean = selected

    // String form keeps the view-object name used for this item
    override fun toString(): String = "SbpVO(isSelected=$selected)"
}
