/*
 * Data item holding a single number kept as a string.
 */
package items

data class NumberItem(val number: String)
