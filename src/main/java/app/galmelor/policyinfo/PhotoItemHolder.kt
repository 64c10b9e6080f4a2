/*
 * Thumbnail row holder: binding a PhotoVo loads its local file, or else its preview URL, through
 * the app's Picasso instance into a square image. It also makes a tap call the adapter listener
 * with the item and an empty Bundle.
 */
package app.galmelor.policyinfo

import adapter.BaseViewHolder
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import app.binding2.PhotoItemBinding
import app.ui.SizeTransformation
import com.squareup.picasso.RequestCreator
import ru.syredex.android.R
import ru.syredex.android.common.app.App

class PhotoItemHolder(
    parent: ViewGroup
) : BaseViewHolder<Any?>(parent) {

    override val layoutId = R.layout.photo_item

    private val picasso = App.appComponent().imageLoader()
    /**
     * Binds the already inflated itemView, so the row views are looked up once per holder, not
     * once per bind.
     */
    private val binding = PhotoItemBinding.bind(itemView)

    private fun onItemClick(
        holder: PhotoItemHolder,
        item: PhotoVo,
        view: View
    ) = with(listener) {
        this?.invoke(item, Bundle.EMPTY)
    }

    override fun bind(item: Any?) {
        // A non-PhotoVo item, or null, throws here.
        bindPhoto(item as PhotoVo)
    }

    fun bindPhoto(item: PhotoVo) {
        itemView.setOnClickListener { view ->
            onItemClick(this, item, view)
        }
        // A local file takes precedence over the preview URL
        val requestCreator = if (item.file == null) {
            picasso.load(item.previewUrl)
        } else {
            picasso.load(item.file)
        }
        requestCreator.loadThumbnail()
    }

    /**
     * Width and height both use photo_thumb_size_small, so every thumbnail is resized to the same
     * square before display.
     */
    private fun RequestCreator.loadThumbnail() {
        transform(
            SizeTransformation(
                width = context.resources.getDimensionPixelSize(R.dimen.photo_thumb_size_small),
                height = context.resources.getDimensionPixelSize(R.dimen.photo_thumb_size_small)
            )
        ).into(binding.ivPhoto)
    }
}
