/*
 * Recycler row that shows a photo loaded from an ExtendedItem's Uri through the app's image
 * loader.
 */
package items

import adapter.BaseViewHolder
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.os.bundleOf
import ru.syredex.android.R
import ru.syredex.android.common.app.App

/** Shows one fine photo; a tap reports request code 1 with the photo uri under extra_value. */
class ExtendedItemHolder(parent: ViewGroup) : BaseViewHolder<ExtendedItem>(parent) {

    override val layoutId = R.layout.item_photo_preview

    private val photoView: ImageView = findView(R.id.photoView)

    override fun bind(item: ExtendedItem) {
        // The loader is fetched from the app component on each bind rather than held by the
        // holder.
        App.appComponent().imageLoader()
            .load(item.uri)
            .fit()
            .centerCrop()
            .into(photoView)
        itemView.setOnClickListener {
            // The first argument is the constant, not the item, and the uri goes into the bundle
            // as a string.
            listener?.invoke(OPEN_PHOTO, bundleOf("extra_value" to item.uri.toString()))
        }
    }

    private companion object {
        const val OPEN_PHOTO = 1
    }
}
