/*
 * List item holding only the title text of a year header.
 */
package taxitems

data class YearHeaderItem(val title: String)
