/*
 * Returns the value itself, or zero in place of null.
 */
package extensions

fun Long?.orZero(): Long = this ?: 0L
