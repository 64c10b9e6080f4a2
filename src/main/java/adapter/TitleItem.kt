/*
 * Item holding a single title string; equality compares that string.
 */
package adapter

data class TitleItem(val title: String)
