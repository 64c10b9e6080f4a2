/*
 * Renders a fixed row showing a drawable and a title taken from an ImageTextVO. It sets no click
 * listener of its own, so its behavior on tap is whatever BaseViewHolder gives it.
 */
package app.taxes.items

import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import adapter.BaseViewHolder
import ru.syredex.android.R

class ImageTextHolder(parent: ViewGroup) : BaseViewHolder<ImageTextVO>(parent) {

    override val layoutId: Int = R.layout.item_image_text

    private val iconView: ImageView = findView(R.id.ivIcon) as ImageView
    private val titleView: TextView = findView(R.id.tvTitle) as TextView

    override fun renderItem(item: ImageTextVO) {
        iconView.setImageResource(item.drawableRes)
        titleView.text = item.title
    }
}
