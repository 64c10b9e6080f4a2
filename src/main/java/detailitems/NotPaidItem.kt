/*
 * A list item with optional info text, which may be null.
 */
package detailitems

data class NotPaidItem(val info: String?)
