/*
 * Card row entry carrying only its selection flag.
 */
package ui.items

data class CardVO(override var isSelected: Boolean = false) : SelectableItem
