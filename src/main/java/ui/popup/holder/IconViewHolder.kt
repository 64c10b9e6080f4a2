/*
 * Binds an IconVO into a popup list row by loading the image at the item's URL into the icon view,
 * then tinting it with the item's optional colour string.
 */
package ui.popup.holder

import android.graphics.Color
import android.view.ViewGroup
import android.widget.ImageView
import ui.setImageTint
import ru.syredex.android.R
import ru.syredex.android.common.app.App
import ru.syredex.android.main.popup.adapter.IconVO
import adapter.BaseViewHolder

class IconViewHolder(parent: ViewGroup) : BaseViewHolder<Any>(parent) {

    override val layoutId = R.layout.item_popup_icon

    private val icon = findView(R.id.icon) as ImageView

    override fun bind(item: Any) {
        item as IconVO

        // A null colour gives a null tint. Color.parseColor throws on a string it cannot parse.
        val colorTint = item.color?.let(Color::parseColor)

        App.appComponent()
            .imageLoader()
            .load(item.url)
            .fit()
            .centerCrop()
            .into(icon)
        // Holders are reused, so the tint must be cleared explicitly, or an earlier item's tint
        // would stay on an untinted one.
        if (colorTint != null) icon.setImageTint(colorTint) else icon.imageTintList = null
    }
}
