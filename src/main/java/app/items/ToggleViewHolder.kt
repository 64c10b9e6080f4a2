/*
 * Renders a ToggleItem through the inherited ActionItemViewHolder binding after picking its icon
 * from the checked state. Both bind entry points route through bindToggle.
 */
package app.items

import app.actions.ActionItem
import app.actions.ActionItemViewHolder
import android.view.ViewGroup
import ru.syredex.android.R

class ToggleViewHolder(parent: ViewGroup) : ActionItemViewHolder(parent) {

    override fun bind(`object`: Any) {
        bindToggle(`object` as ToggleItem)
    }

    override fun bindItem(item: ActionItem) {
        bindToggle(item as ToggleItem)
    }

    fun bindToggle(item: ToggleItem) {
        // Writes into the item itself, so the chosen icon stays on the ToggleItem after binding.
        item.iconRes = when(item.isChecked) {
            true -> R.drawable.ic_visibility_off_24
            false -> R.drawable.ic_visibility_24
        }
        super.bindItem(item)
    }
}
