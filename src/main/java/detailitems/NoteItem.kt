/*
 * An immutable list item that carries a single note text string.
 */
package detailitems

data class NoteItem(val text: String)
