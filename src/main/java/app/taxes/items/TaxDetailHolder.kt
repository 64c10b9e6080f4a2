/*
 * Binds a tax detail row with an optional remote icon loaded through Picasso, a title and a value.
 * The detail type decides the two text colors and the title font. The row reports taps with an
 * empty payload.
 */
package app.taxes.items

import android.os.Bundle
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import app.ui.getColorCompat
import extensions.getFontCompat
import com.squareup.picasso.Picasso
import adapter.BaseViewHolder
import ru.syredex.android.R
import taxitems.TaxDetailItem
import ru.syredex.android.taxes.entities.TaxDetail.Type

class TaxDetailHolder(parent: ViewGroup) : BaseViewHolder<TaxDetailItem>(parent) {

    override val layoutId: Int = R.layout.item_tax_detail

    private val iconView: ImageView = findView(R.id.ivIcon) as ImageView
    private val titleView: TextView = findView(R.id.tvTitle) as TextView
    private val valueView: TextView = findView(R.id.tvValue) as TextView

    override fun renderItem(item: TaxDetailItem) {
        loadIcon(item.icon)
        bindTitle(item.title, item.type)
        bindValue(item.value, item.type)

        view.setOnClickListener {
            clickListener?.invoke(item, Bundle.EMPTY)
        }
    }

    /**
     * Only a non-null url starts a load. With null, any pending load is cancelled and the icon is cleared.
     */
    private fun loadIcon(iconUrl: String?) {
        if (iconUrl == null) {
            Picasso.get().cancelRequest(iconView)
            iconView.setImageDrawable(null)
        }
        iconUrl?.let {
            Picasso.get().apply {
                // Cancelling first stops an earlier request for this recycled view from finishing
                // after the new one and overwriting its icon.
                cancelRequest(iconView)
                load(it).into(iconView)
            }
        }
    }

    private fun bindTitle(title: String, type: Type) {
        titleView.text = title

        // MAIN yields text_primary with roboto_medium. Every other type yields text_active with
        // roboto_regular.
        val (colorRes, fontRes) = when (type) {
            Type.MAIN -> R.color.text_primary to R.font.roboto_medium
            else -> R.color.text_active to R.font.roboto_regular
        }

        titleView.setTextColor(context.getColorCompat(colorRes))
        titleView.typeface = context.getFontCompat(fontRes)
    }

    private fun bindValue(value: String, type: Type) {
        valueView.text = value

        // The colors are the reverse of bindTitle's, so for MAIN the value is text_active and the
        // title is text_primary, and for every other type they swap.
        val colorRes = when (type) {
            Type.MAIN -> R.color.text_active
            else -> R.color.text_primary
        }

        valueView.setTextColor(context.getColorCompat(colorRes))
    }
}
