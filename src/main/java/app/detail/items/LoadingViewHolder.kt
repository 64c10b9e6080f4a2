/*
 * Renders a LoadingPhotoVO as a placeholder row. Its progress bar, icon, message and click
 * handling all follow the item's load state. In LOADING the container's click listener is cleared.
 * In NO_LOADING and ERROR the camera icon is shown, and a tap sends event code 2 with the item's
 * fineId under "extra_id" to the listener. Any other state leaves the views as an earlier bind set
 * them.
 */
package app.detail.items

import ru.syredex.android.R
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.core.os.bundleOf
import adapter.BaseViewHolder

class LoadingViewHolder(parent: ViewGroup) : BaseViewHolder<Any>(parent) {

    override val layoutId: Int get() = R.layout.item_photo_loading

    private val loadingContainer: View = findView(R.id.loadingContainer)
    private val iconView: ImageView = findView(R.id.photoButton)
    private val progressBar: ProgressBar = findView(R.id.progressBar)
    private val messageView: TextView = findView(R.id.title)

    override fun bind(any: Any) {
        any as LoadingPhotoVO
        // Each branch sets both visibilities and the click listener, because a recycled holder
        // keeps whatever a previous bind left.
        when (any.state) {
            PhotosItem.LoadState.LOADING -> {
                progressBar.visibility = View.VISIBLE
                iconView.visibility = View.GONE
                messageView.setText(R.string.loading_loading)
                // Clearing the listener stops taps from sending events while loading is in
                // progress.
                loadingContainer.setOnClickListener(null)
            }
            PhotosItem.LoadState.NO_LOADING -> {
                progressBar.visibility = View.GONE
                iconView.visibility = View.VISIBLE
                iconView.setImageResource(R.drawable.ic_camera_outline)
                messageView.setText(R.string.loading_no_loading)
                loadingContainer.setOnClickListener { onIdleClick(any, it) }
            }
            PhotosItem.LoadState.ERROR -> {
                progressBar.visibility = View.GONE
                iconView.visibility = View.VISIBLE
                iconView.setImageResource(R.drawable.ic_camera_outline)
                messageView.setText(R.string.loading_error)
                loadingContainer.setOnClickListener { onErrorClick(any, it) }
            }
            else -> {}
        }
    }

    /**
     * This sends the same event and bundle as onErrorClick, so the listener handles idle and error
     * taps alike.
     */
    private fun onIdleClick(item: LoadingPhotoVO, view: View) {
        listener?.invoke(
            2,
            bundleOf("extra_id" to item.fineId)
        )
    }

    private fun onErrorClick(item: LoadingPhotoVO, view: View) {
        listener?.invoke(
            2,
            bundleOf("extra_id" to item.fineId)
        )
    }
}
