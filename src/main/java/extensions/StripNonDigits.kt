/*
 * Keeps only digit characters: "+7 (912) 345" gives "7912345".
 */
package extensions

fun String.stripNonDigits(): String = filter { it.isDigit() }
