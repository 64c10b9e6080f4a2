/*
 * Renders a toggle row whose icon reflects the item's checked flag. A tap flips that flag on the
 * item itself, animates the icon to the new state and reports the item with an empty payload.
 */
package app.taxes.items

import android.os.Bundle
import android.view.ViewGroup
import android.widget.ImageView
import app.ui.animateIcon
import adapter.BaseViewHolder
import ru.syredex.android.R

class CheckableItemHolder(parent: ViewGroup) : BaseViewHolder<FilterToggleVO>(parent) {

    override val layoutId: Int = R.layout.item_checkable

    private val iconView: ImageView = findView(R.id.ivCheck) as ImageView

    override fun renderItem(item: FilterToggleVO) {
        iconView.setImageResource(
            if (item.checked) R.drawable.ic_check_box_checked else R.drawable.ic_check_box_unchecked
        )
        view.setOnClickListener {
            // The flag is changed on the shared item object, so a later render of that same object
            // shows the toggled state.
            item.checked = !item.checked
            iconView.animateIcon(item.checked)
            clickListener?.invoke(item, Bundle.EMPTY)
        }
    }
}
