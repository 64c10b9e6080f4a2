/*
 * Shows a banner button with its text and optional colours. A tap reports the item to the listener
 * with the item's action under ARG_ACTION.
 */
package app.banner

import adapter.BaseViewHolder
import android.view.ViewGroup
import android.widget.Button
import androidx.core.os.bundleOf
import app.ui.setBackgroundTint
import ru.syredex.android.R

/** A tap on the button reports the item with its action. */
class BannerButtonHolder(parent: ViewGroup) : BaseViewHolder<BannerButtonItem>(parent) {

    override val layoutId: Int = R.layout.item_banner_button

    private val button: Button = findView(R.id.button)

    override fun bind(item: BannerButtonItem) {
        button.text = item.text
        // Each colour is applied only when the item sets it.
        item.textColor?.let { button.setTextColor(it) }
        item.color?.let { button.setBackgroundTint(it) }
        button.setOnClickListener { listener?.invoke(item, bundleOf(ARG_ACTION to item.action)) }
    }

    companion object {
        /**
         * The image and link holders use the same key, so the listener reads the action the same
         * way for every banner row.
         */
        const val ARG_ACTION = "widget_action"
    }
}
