/*
 * Data-class list item for a divider; showLine defaults to true.
 */
package taxitems

data class DividerItem(val showLine: Boolean = true)
