/*
 * Renders one button for a MoveToPaidVO. A tap anywhere on the row reports the item with an empty
 * payload.
 */
package app.taxes.items

import android.os.Bundle
import android.view.ViewGroup
import android.widget.Button
import adapter.BaseViewHolder
import ru.syredex.android.R

class ButtonHolder(parent: ViewGroup) : BaseViewHolder<MoveToPaidVO>(parent) {

    override val layoutId: Int = R.layout.item_button

    private val button: Button = findView(R.id.button) as Button

    override fun renderItem(item: MoveToPaidVO) {
        // A null textResId falls back to the move_to_paid string, so the button always has a
        // label.
        button.setText(item.textResId ?: R.string.move_to_paid)
        view.setOnClickListener {
            clickListener?.invoke(item, Bundle.EMPTY)
        }
    }
}
