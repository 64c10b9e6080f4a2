/*
 * Extension form that passes the receiver throwable to the top-level ignoreError function.
 */
package app.ui

fun Throwable.ignoreError() = ignoreError(this)
