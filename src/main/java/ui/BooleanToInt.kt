/*
 * Maps true to 1 and false to 0.
 */
package ui

fun Boolean.booleanToInt(): Int = if (this) 1 else 0
