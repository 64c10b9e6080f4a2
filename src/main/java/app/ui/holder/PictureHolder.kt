/*
 * Binds a picture row: it loads the item's image URL through the app's image loader, shows a
 * progress bar until loading succeeds, and forwards taps to the listener with an is_long flag for
 * short or long presses.
 */
package app.ui.holder

import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import app.ui.SizeTransformation
import adapter.BaseViewHolder
import com.squareup.picasso.Callback
import ru.syredex.android.R
import ru.syredex.android.common.app.App

/**
 * Holder для VO элемента с изображением
 */
class PictureHolder(parent: ViewGroup) : BaseViewHolder<Any>(parent) {

    override val layoutId = R.layout.item_picture

    private val picasso = App.appComponent().imageLoader()
    private val imageView: ImageView = findView(R.id.image_view) as ImageView
    private val progressBar: ProgressBar = findView(R.id.progress_bar) as ProgressBar

    override fun bind(item: Any) {
        bindItem(item as PictureVO)
    }

    fun bindItem(item: PictureVO) {

        val dimenSize = context.resources.getDimensionPixelSize(R.dimen.picture_size)

        // Clearing the old drawable first stops a recycled row from briefly showing the previous
        // item's image.
        imageView.setImageDrawable(null)
        progressBar.isVisible = true
        picasso.load(item.picture.url)
            .fit()
            .centerCrop()
            .transform(SizeTransformation(dimenSize, 0))
            .into(imageView, object : Callback {
                // The progress bar is hidden only on success; on error it stays visible and the
                // exception is only printed.
                override fun onSuccess() {
                    progressBar.isVisible = false
                }

                override fun onError(e: Exception) = e.printStackTrace()
            })
        itemView.setOnClickListener {

            listener?.invoke(item, bundleOf("is_long" to false))

        }
        itemView.setOnLongClickListener {

            listener?.invoke(item, bundleOf("is_long" to true))
            // Returning true consumes the long press, so a plain click is not delivered as well.
            true
        }

    }

    companion object
}
