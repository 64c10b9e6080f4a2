/*
 * Binds a ButtonVO to a button row and reports each click to the holder's listener as event code
 * 5, with the item's id under "extra_id".
 */
package app.detail.items

import ru.syredex.android.R
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatButton
import androidx.core.os.bundleOf
import adapter.BaseViewHolder

class ButtonViewHolder(parent: ViewGroup) : BaseViewHolder<Any>(parent) {

    override val layoutId: Int get() = R.layout.item_button

    private val button = findView<AppCompatButton>(R.id.button)

    override fun bind(any: Any) {
        // Any other item type bound here throws ClassCastException.
        any as ButtonVO

        button.setOnClickListener { onButtonClick(any, it) }
    }

    private fun onButtonClick(item: ButtonVO, it: View) {
        listener?.invoke(5, bundleOf("extra_id" to item.id))
    }
}
