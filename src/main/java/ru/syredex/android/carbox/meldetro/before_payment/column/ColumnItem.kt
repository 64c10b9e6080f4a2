/*
 * Holds one column number as a string.
 */
package ru.syredex.android.carbox.meldetro.before_payment.column

data class ColumnItem(val number: String)
