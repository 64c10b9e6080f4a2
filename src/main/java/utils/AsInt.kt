/*
 * Converts a Boolean to 1 for true and 0 for false.
 */
package utils

fun Boolean.asInt(): Int = if (this) 1 else 0
