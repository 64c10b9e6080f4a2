/*
 * Value object carrying only an integer id; equality compares that id.
 */
package app.detail.items

data class ButtonVO(val id: Int)
