/*
 * Shows a TextItem's text as a title and reports taps on the icon alone to the shared listener.
 */
package app.detail.items

import android.os.Bundle
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import adapter.BaseViewHolder
import detailitems.TextItem
import ru.syredex.android.R

class ActionHolder(parent: ViewGroup) : BaseViewHolder<Any>(parent) {
    override val layoutId: Int = R.layout.item_detail_action

    private val titleView: TextView = findView(R.id.actionTitleView)
    private val iconView: ImageView = findView(R.id.iconView)

    override fun bind(any: Any) {

        with(any as TextItem) {
            titleView.text = text
            iconView.setOnClickListener {
                // A tap sends request code 6 with an empty bundle, so the receiver gets no detail
                // about which item was tapped.
                listener?.invoke(6, Bundle.EMPTY)
            }
        }
    }
}
