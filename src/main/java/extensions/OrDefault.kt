/*
 * Returns the string itself, or an empty string in place of null.
 */
package extensions

fun String?.orDefault(): String = this ?: ""
