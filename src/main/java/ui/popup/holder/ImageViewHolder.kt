/*
 * Binds an ImageVO into a popup row by loading its URL through the app's image loader, passing a
 * SizeTransformation built from a fixed padding, zero, and the item's top-alignment flag.
 */
package ui.popup.holder

import android.view.ViewGroup
import android.widget.ImageView
import app.ui.SizeTransformation
import ru.syredex.android.R
import ru.syredex.android.common.app.App
import ru.syredex.android.main.popup.adapter.ImageVO
import adapter.BaseViewHolder

class ImageViewHolder(parent: ViewGroup) : BaseViewHolder<Any>(parent) {

    override val layoutId = R.layout.item_popup_image

    private val image = findView(R.id.image) as ImageView

    /**
     * Read once per holder as pixels from the space_l dimension and reused on every bind.
     */
    private val imagePadding = context.resources.getDimensionPixelSize(R.dimen.space_l)

    override fun bind(item: Any) {
        item as ImageVO
        App.appComponent().imageLoader()
            .load(item.url)
            .transform(
                SizeTransformation(
                    imagePadding,
                    0,
                    if (item.alignTop) SizeTransformation.ImageAlignment.TOP else SizeTransformation.ImageAlignment.NONE
                )
            )
            .fit()
            .centerCrop()
            .into(image)
    }
}
