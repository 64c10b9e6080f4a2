/*
 * An immutable list item that carries one plain text string.
 */
package detailitems

data class TextItem(val text: String)
