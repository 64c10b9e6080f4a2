/*
 * Binds a TaxStatusItem to an icon, a title and a subtitle, and treats 0 in any resource field as
 * not set.
 */
package app.taxes.items

import android.os.Bundle
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.isVisible
import adapter.BaseViewHolder
import app.ui.getColorCompat
import app.ui.tintDrawable
import ru.syredex.android.R
import taxitems.TaxStatusItem

/** One step of the tax status row; a tap is reported with an empty payload. */
class TaxStatusViewHolder(parent: ViewGroup) : BaseViewHolder<TaxStatusItem>(parent) {

    override val layoutId = R.layout.item_tax_status

    private val iconView: ImageView by lazy { findView<ImageView>(R.id.statusIcon) }
    private val titleView: TextView by lazy { findView<TextView>(R.id.statusTitle) }
    private val subtitleView: TextView by lazy { findView<TextView>(R.id.statusSubtitle) }

    override fun bind(item: TaxStatusItem) {
        // An icon of 0 hides the view, and setImageResource is skipped.
        iconView.isVisible = item.icon != 0
        if (item.icon != 0) {
            iconView.setImageResource(item.icon)
            // The tint goes onto the drawable just set, and only when a tint is given.
            if (item.iconTint != 0) iconView.drawable?.tintDrawable(context, item.iconTint)
        }
        titleView.text = item.title
        // A colour of 0 leaves whatever text colour the view already has.
        if (item.colorTitle != 0) titleView.setTextColor(context.getColorCompat(item.colorTitle))
        subtitleView.text = item.subtitle
        // A blank subtitle, including one of only whitespace, hides the line.
        subtitleView.isVisible = item.subtitle.isNotBlank()
        if (item.colorSubtitle != 0) subtitleView.setTextColor(context.getColorCompat(item.colorSubtitle))
        // Set again on each bind, so a tap reports the item now bound; with no listener the tap
        // does nothing.
        itemView.setOnClickListener { listener?.invoke(item, Bundle()) }
    }
}
