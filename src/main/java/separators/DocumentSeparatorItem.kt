/*
 * A list item value whose equality and hash depend on fullWidth alone.
 */
package separators

data class DocumentSeparatorItem(val fullWidth: Boolean)
