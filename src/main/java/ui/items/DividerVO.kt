/*
 * Divider entry whose selection flag its holder never reads.
 */
package ui.items

data class DividerVO(override var isSelected: Boolean = false) : SelectableItem
