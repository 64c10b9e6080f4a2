/*
 * Holds one nullable email string, compared by value as a data class.
 */
package widgets

data class EmailItem(val email: String?)
