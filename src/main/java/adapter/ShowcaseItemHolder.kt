/*
 * Holder for the three showcase item types, built on one layout. bind pulls the same four fields
 * from whichever type it gets, fills the views, and reports taps with the action string.
 */
package adapter

import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import items.ShowcaseBanner
import items.ShowcaseCard
import items.ShowcaseTile
import ru.syredex.android.R

/** Draws a showcase banner, tile or card: title, description and image; a tap sends the item and its action. */
class ShowcaseItemHolder(parent: ViewGroup) : BaseViewHolder<Any>(parent) {

    override val layoutId: Int = R.layout.item_showcase

    /**
     * These lookups run during construction and read layoutId, so layoutId must stay declared
     * above them or its field is still zero.
     */
    private val title: TextView = findView(R.id.tvShowcaseTitle)
    private val description: TextView = findView(R.id.tvShowcaseDescription)
    private val image: ImageView = findView(R.id.ivShowcaseImage)

    override fun bind(item: Any) {
        // Unknown types throw. Under a StaggeredGridLayoutManager, a banner is then set to span
        // the full width and other items are reset to one column, which matters because holders
        // are reused. Under other layout managers the cast yields null and the span is left
        // unchanged.
        val (titleRes, descriptionRes, imageRes, action) = when (item) {
            is ShowcaseBanner -> Content(item.titleRes, item.descriptionRes, item.imageRes, item.action)
            is ShowcaseTile -> Content(item.titleRes, item.descriptionRes, item.imageRes, item.action)
            is ShowcaseCard -> Content(item.titleRes, item.descriptionRes, item.imageRes, item.action)
            else -> throw IllegalArgumentException("Not a showcase item: ${item::class.java.name}")
        }
        (itemView.layoutParams as? StaggeredGridLayoutManager.LayoutParams)?.isFullSpan = item is ShowcaseBanner
        title.setText(titleRes)
        description.setText(descriptionRes)
        image.setImageResource(imageRes)
        // The payload Bundle holds the item's action under the key "action".
        itemView.setOnClickListener { listener?.invoke(item, bundleOf("action" to action)) }
    }

    /**
     * Destructured by position in bind, so the field order must match the order used there.
     */
    private data class Content(val titleRes: Int, val descriptionRes: Int, val imageRes: Int, val action: String)
}
