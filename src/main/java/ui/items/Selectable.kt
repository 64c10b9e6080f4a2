/*
 * Lets a view or row be told whether it is selected.
 */
package ui.items

interface Selectable {
    fun setSelected(selected: Boolean)
}
