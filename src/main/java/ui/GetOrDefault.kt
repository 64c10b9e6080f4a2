/*
 * Null becomes an empty string; any other string is returned unchanged.
 */
package ui

fun String?.getOrDefault(): String = this ?: ""
