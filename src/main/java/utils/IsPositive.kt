/*
 * False for null, zero, negatives and NaN; true only above zero.
 */
package utils

fun Double?.isPositive(): Boolean = this != null && this > 0.0
