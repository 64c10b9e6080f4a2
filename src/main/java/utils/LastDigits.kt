/*
 * The last four digits after non-digits are removed, so fewer digits give all of them, e.g. "12-3"
 * gives "123".
 */
package utils

fun String.lastDigits(): String = filter(Char::isDigit).takeLast(4)
