/*
 * Holds only a title string; two items with the same title are equal.
 */
package feed.vehicleplates

data class ActionItem(val title: String)
