/*
 * Toggle row state; true means the card side is chosen.
 */
package ui.items

data class CardAndSbpVO(override var isSelected: Boolean = false) : SelectableItem
