/*
 * Binds one TransportVO into a transport row: icon, title, an optional error block and a subtitle
 * placed in one of two views chosen by hasGrz. Each bind replaces the row click listener, so a tap
 * reports the currently bound item.
 */
package app.viewholders

import adapter.BaseViewHolder
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.isGone
import androidx.core.view.isVisible
import ru.syredex.android.R

class TransportViewHolder(private val parentView: ViewGroup) : BaseViewHolder<Any?>(parentView) {

    private val titleView = findView(R.id.title) as TextView
    private val iconView = findView(R.id.icon) as ImageView
    private val grzView = findView(R.id.grz) as TextView
    private val plainView = findView(R.id.plain) as TextView
    private val errorView = findView(R.id.error) as TextView
    private val errorContainer = findView<View>(R.id.errorContainer)

    override val layoutId: Int get() = R.layout.item_transport

    override fun bind(item: Any?) {
        bind(item as TransportVO)
    }

    fun bind(item: TransportVO) {
        iconView.setImageResource(item.icon)
        titleView.setText(item.title)
        // setText returns Unit, which is never null, so the run branch runs only when errorMessage
        // is null, hiding the error container.
        item.errorMessage?.let {
            errorContainer.visibility = View.VISIBLE
            errorView.setText(it)
        } ?: run {
            errorContainer.visibility = View.GONE
        }
        grzView.isVisible = item.hasGrz
        plainView.isGone = item.hasGrz
        (if (item.hasGrz) grzView else plainView).text = item.subtitle
        itemView.setOnClickListener { view -> handleClick(this, item, view) }
    }

    private fun handleClick(
        holder: TransportViewHolder,
        item: TransportVO,
        view: View
    ) {
        holder.listener?.invoke(item, Bundle.EMPTY)
    }
}
