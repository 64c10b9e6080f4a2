/*
 * Shows a banner image with its optional erid line. A tap logs the item's event, when it has one,
 * and then reports the item with its action under the shared action key.
 */
package app.banner

import adapter.BaseViewHolder
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import ru.syredex.android.R
import ru.syredex.android.common.app.App

/** A banner image with its erid line; a tap logs the item's event and reports the item with its action. */
class BannerImageHolder(parent: ViewGroup) : BaseViewHolder<BannerImageItemVO>(parent) {

    override val layoutId: Int = R.layout.item_banner_image

    private val imageLoader = App.appComponent().imageLoader()
    private val analytics = App.appComponent().analyticsManager()
    private val image: ImageView = findView(R.id.image)
    private val erid: TextView = findView(R.id.erid)

    override fun bind(item: BannerImageItemVO) {
        // Cancels a load still running for a previous item and clears the image, so a reused row
        // never shows the old banner, and it stays empty when imageUrl is null.
        imageLoader.cancelRequest(image)
        image.setImageDrawable(null)
        item.imageUrl?.let { imageLoader.load(it).into(image) }
        // The erid line is hidden when the text is null or blank.
        erid.isVisible = !item.eridText.isNullOrBlank()
        erid.text = item.eridText
        item.eridTextColor?.let { erid.setTextColor(it) }
        itemView.setOnClickListener {
            // The event is logged before the listener runs.
            item.event?.let { analytics.logEvent(it) }
            listener?.invoke(item, bundleOf(BannerButtonHolder.ARG_ACTION to item.action))
        }
    }
}
