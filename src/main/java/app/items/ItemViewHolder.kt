/*
 * Binds an ImageItem into the item_fines row. It sets the title and subtitle text, loads the icon
 * from the item's URL with Picasso, and reports row clicks through onItemClick with an empty
 * Bundle.
 */
package app.items

import adapter.BaseViewHolder
import android.os.Bundle
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.LayoutRes
import com.squareup.picasso.Picasso
import ru.syredex.android.R

open class ItemViewHolder(parent: ViewGroup) : BaseViewHolder(parent) {
    @LayoutRes
    override val layoutResId = R.layout.item_fines
    private val icon: ImageView = findView(R.id.image_view)
    private val titleView: TextView = findView(R.id.title_view)
    private val subtitleView: TextView = findView(R.id.caption_view)

    /**
     * The cast is unconditional, so any object that is not an ImageItem throws ClassCastException.
     */
    override fun bind(`object`: Any) {
        bindItem(`object` as ImageItem)
    }

    open fun bindItem(item: ImageItem) {
        itemView.setOnClickListener { onItemClick?.invoke(item, Bundle.EMPTY) }

        titleView.text = item.title
        subtitleView.text = item.subtitle

        // Cancels any pending load still aimed at this recycled ImageView, so an earlier item's
        // image cannot land after rebinding.
        Picasso.get().cancelRequest(icon)
        Picasso.get().load(item.imageUrl).into(icon)
    }
}
