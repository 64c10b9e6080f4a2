/*
 * Checked state of a filter toggle, changed in place.
 */
package app.taxes.items

data class FilterToggleVO(var checked: Boolean)
