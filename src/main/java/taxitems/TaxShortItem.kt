/*
 * Short row data with a title and optional info text.
 */
package taxitems

data class TaxShortItem(val title: String, val info: String?)
