/*
 * Saved card entry: icon, title, transactionId and selection flag.
 */
package ui.items

import androidx.annotation.DrawableRes

data class SavedCardVO(@DrawableRes var iconResId: Int, var title: String, val transactionId: Long, override var isSelected: Boolean = false) : SelectableItem
