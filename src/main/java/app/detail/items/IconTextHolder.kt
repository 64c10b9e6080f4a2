/*
 * Binds a TitleModel into an icon row, setting the image, its tint color resource and a title
 * taken from a string resource.
 */
package app.detail.items

import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import adapter.BaseViewHolder
import app.ui.setImageTintRes
import ru.syredex.android.R

class IconTextHolder(parent: ViewGroup) : BaseViewHolder<Any>(parent) {
    override val layoutId: Int = R.layout.item_detail_icon_text

    private val iconView: ImageView = findView(R.id.imageView)
    private val textView: TextView = findView(R.id.infoTextView)

    override fun bind(any: Any) {
        with(any as TitleModel) {
            iconView.setImageResource(iconResId)
            // The tint comes from the model, which defaults to the primary text color when not
            // given.
            iconView.setImageTintRes(iconTintColor)
            textView.setText(titleResId)
        }
    }

}
