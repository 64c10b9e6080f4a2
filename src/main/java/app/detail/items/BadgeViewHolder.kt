/*
 * Shows a DisputeItem as a row with a fixed title and a badge that is visible only when showBadge
 * is true. A tap sends code 13 to the listener, with the item's url under "extra_value".
 */
package app.detail.items

import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.os.bundleOf
import adapter.BaseViewHolder
import ru.syredex.android.R
import ru.syredex.android.common.app.App

class BadgeViewHolder(parent: ViewGroup) : BaseViewHolder<Any>(parent) {

    override val layoutId: Int
        get() = R.layout.list_item_button_2

    private val titleView = findView<TextView>(R.id.text)
    private val badgeView = findView<TextView>(R.id.badge)

    override fun bind(dataItem: Any) {
        val item = dataItem as DisputeItem

        titleView.setText(R.string.document_winner_access)
        badgeView.visibility = if (item.showBadge) VISIBLE else GONE

        // The event is logged on every bind, so scrolling the row back into view logs it again.
        App.appComponent().analyticsManager().logEvent(R.string.analytics_event_detail_open_point4)

        itemView.setOnClickListener { onItemClick(item) }
    }

    private fun onItemClick(item: DisputeItem) {
        listener?.invoke(13, bundleOf("extra_value" to item.url))
    }
}
