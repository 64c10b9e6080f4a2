/*
 * Binds a GridItemVO into a grid cell: title with optional color, analytics and action wiring via
 * the infoblock bind helper, then a Picasso image. The inner callback tints the image only after
 * Picasso reports a successful load.
 */
package app.grid

import adapter.BaseViewHolder
import analytics.AnalyticsManager
import android.graphics.text.LineBreaker
import android.view.ViewGroup
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatTextView
import com.squareup.picasso.Callback
import com.squareup.picasso.Picasso
import feed.items.bindAction
import ru.syredex.android.R
import ru.syredex.android.common.app.App
import app.ui.ignoreError
import ui.setImageTint

class GridItemViewHolder(
    parent: ViewGroup
) : BaseViewHolder<Any?>(parent) {

    override val layoutId: Int = R.layout.item_grid_action

    private val dataSource: AnalyticsManager = App.appComponent().analyticsManager()

    private val image = findView(R.id.image) as ImageView
    private val title = findView(R.id.title) as AppCompatTextView

    override fun bind(item: Any?) {
        // Fails for null or for any item that is not a GridItemVO.
        bindItem(item as GridItemVO)
    }

    fun bindItem(item: GridItemVO) {
        title.setText(item.title)
        item.textColor
            ?.let { color ->
                title.setTextColor(color)
            }

        title.breakStrategy = LineBreaker.BREAK_STRATEGY_SIMPLE
        bindAction(dataSource, item, item.title, item.action)
        loadImage(item.image, item.imageColor)
    }

    private fun loadImage(url: String?, imageColor: Int?) {
        // A null or blank URL cancels any earlier request and clears the ImageView before returning.
        if (url.isNullOrBlank()) {
            Picasso.get().cancelRequest(image)
            image.setImageDrawable(null)
            return
        }
        Picasso.get().run {
            // Cancelling first stops a request from an earlier bind of this recycled holder from
            // landing in the image.
            cancelRequest(image)
            load(url).resizeDimen(R.dimen.grid_item_image_size, R.dimen.grid_item_image_size)
                .into(image, ImageCallback(imageColor, this@GridItemViewHolder))
        }
    }

    private class ImageCallback(
        private val imageColor: Int?,
        private val holder: GridItemViewHolder
    ) : Callback {

        override fun onSuccess() {
            // A null imageColor keeps the loaded image's own colors.
            imageColor?.let { color ->
                holder.image.setImageTint(color)
            }
        }

        override fun onError(e: Exception) = ignoreError(e)
    }
}
