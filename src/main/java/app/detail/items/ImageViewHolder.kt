/*
 * Shows a DocumentItem's icon. A tap sends code 4 to the listener with the document's url, id,
 * click event and file type.
 */
package app.detail.items

import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.os.bundleOf
import adapter.BaseViewHolder
import ru.syredex.android.R

class ImageViewHolder(parent: ViewGroup) : BaseViewHolder<Any>(parent) {

    override val layoutId: Int
        get() = R.layout.list_item_image

    private val imageView = findView<ImageView>(R.id.image_view)

    override fun bind(dataItem: Any) {
        val item = dataItem as DocumentItem
        imageView.setImageResource(item.iconResId)

        itemView.setOnClickListener {
            // bundleOf stores the FileType enum as a Serializable, so the receiver must read
            // "extra_type" back that way.
            listener?.invoke(4, bundleOf(
                "extra_url" to item.url,
                "extra_id" to item.documentId,
                "extra_event" to item.clickEvent,
                "extra_type" to item.fileType
            ))
        }
    }
}
