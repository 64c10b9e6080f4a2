/*
 * Data carrying a selected flag that callers can both read and set.
 */
package ui.items

interface SelectableItem {
    var isSelected: Boolean
}
