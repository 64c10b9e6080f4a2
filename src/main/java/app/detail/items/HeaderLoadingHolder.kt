/*
 * Binds a HeaderLoadingModel by showing text where it is present and placeholder icons where it is
 * absent. After binding, it reports the item view's height to the listener with request code 10
 * under "extra_value". The height is sent at once if the view is already measured; otherwise it is
 * sent after the next layout pass.
 */
package app.detail.items

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.core.view.ViewCompat
import adapter.BaseViewHolder
import ru.syredex.android.R

class HeaderLoadingHolder(parent: ViewGroup) : BaseViewHolder<Any>(parent) {
    override val layoutId: Int = R.layout.item_detail_header_loading

    private val headerIcon = findView<ImageView>(R.id.headerIcon)
    private val placeholderIcon = findView<ImageView>(R.id.placeholderIcon)
    private val placeholderBadge = findView<ImageView>(R.id.placeholderBadge)

    private val descriptionView = findView<TextView>(R.id.descriptionTextView)
    private val titleView = findView<TextView>(R.id.titleTextView)

    override fun bind(any: Any) {
        val item = any as HeaderLoadingModel

        // The model's description fills titleView. A null description shows both placeholder
        // images instead.
        if (item.description != null) {
            titleView.text = item.description
            placeholderIcon.visibility = View.GONE
            placeholderBadge.visibility = View.GONE
            titleView.visibility = View.VISIBLE
        } else {
            placeholderIcon.visibility = View.VISIBLE
            placeholderBadge.visibility = View.VISIBLE
            titleView.visibility = View.GONE
        }

        // The model's name fills descriptionView and hides headerIcon. A null name shows
        // headerIcon in its place.
        if (item.name != null) {
            headerIcon.visibility = View.GONE
            descriptionView.text = item.name
            descriptionView.visibility = View.VISIBLE
        } else {
            headerIcon.visibility = View.VISIBLE
            descriptionView.visibility = View.GONE
        }

        val view: View = itemView

        // A laid-out view with no pending layout already has its final height. Otherwise the
        // height could still be 0 or stale, so the report waits for layout.
        if (ViewCompat.isLaidOut(view) && !view.isLayoutRequested) {
            listener?.invoke(10, bundleOf("extra_value" to view.height))
        } else {
            view.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                override fun onLayoutChange(view: View, left: Int, top: Int, right: Int, bottom: Int, oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int) {
                    // The listener removes itself first, so the height goes out once for this bind
                    // rather than on every later layout change.
                    view.removeOnLayoutChangeListener(this)
                    listener?.invoke(10, bundleOf("extra_value" to view.height))
                }

            })
        }

    }

}
