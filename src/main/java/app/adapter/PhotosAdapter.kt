/*
 * Binds a mixed list of policy photos and the add-photo marker, choosing one of two view holders
 * by the item's class. setItems passes the whole list to the base adapter's replaceItems. Each
 * holder reports taps through the listener given to the constructor.
 */
package app.adapter

import adapter.BaseDelegateAdapter
import adapter.BaseViewHolder
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.os.bundleOf
import com.squareup.picasso.Picasso
import ru.syredex.android.R

/**
 * Policy photos in a row, ending with an add-photo tile. A tap on a photo reports it with an
 * empty Bundle, a long press with "action" = "menu"; the add tile reports AddPolicyPhotoItem.
 */
class PhotosAdapter(listener: (Any, android.os.Bundle) -> Unit) : BaseDelegateAdapter(listener) {

    init {
        // Holders are registered by item class, so items must be PolicyPhotoItem or the
        // AddPolicyPhotoItem object itself.
        delegates.add(PolicyPhotoItem::class to ::PolicyPhotoHolder)
        delegates.add(AddPolicyPhotoItem::class to ::AddPolicyPhotoHolder)
    }

    fun setItems(items: List<Any>) {
        replaceItems(items)
    }

    class PolicyPhotoHolder(parent: ViewGroup) : BaseViewHolder<PolicyPhotoItem>(parent) {

        override val layoutId: Int
            get() = R.layout.item_policy_photo

        private val image: ImageView = findView(R.id.ivPolicyPhoto)

        override fun bind(item: PolicyPhotoItem) {
            // An empty URL becomes null, because Picasso rejects an empty path but accepts null
            // and loads nothing.
            Picasso.get().load(item.image.url.ifEmpty { null }).fit().centerCrop().into(image)
            itemView.setOnClickListener { listener?.invoke(item, bundleOf()) }
            // Returning true consumes the long press, so the click listener does not also fire.
            itemView.setOnLongClickListener {
                listener?.invoke(item, bundleOf("action" to "menu"))
                true
            }
        }
    }

    class AddPolicyPhotoHolder(parent: ViewGroup) : BaseViewHolder<AddPolicyPhotoItem>(parent) {

        override val layoutId: Int
            get() = R.layout.item_policy_photo_add

        private val title: TextView = findView(R.id.tvAddPolicyPhoto)

        override fun bind(item: AddPolicyPhotoItem) {
            title.setText(R.string.policy_photo_add)
            itemView.setOnClickListener { listener?.invoke(item, bundleOf()) }
        }
    }
}
