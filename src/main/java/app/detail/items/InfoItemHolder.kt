/*
 * Binds an InfoItem into a rounded card whose colors, elevation and click behavior depend on
 * isHighlighted and url. Highlighted rows get their own text and background colors plus raised
 * elevation. The click target is rebuilt on every bind, because holders are reused.
 */
package app.detail.items

import android.graphics.Outline
import android.view.View
import android.view.ViewGroup
import android.view.ViewOutlineProvider
import android.widget.ImageView
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.core.view.ViewCompat
import adapter.BaseViewHolder
import app.ui.getColorCompat
import app.ui.setImageTintRes
import app.ui.tintDrawable
import ru.syredex.android.R
import ru.syredex.android.receipt.ReceiptActivity

class InfoItemHolder(parent: ViewGroup) : BaseViewHolder<Any>(parent) {

    override val layoutId: Int = R.layout.item_detail_info

    private val iconView: ImageView = findView(R.id.imageView)
    private val arrowView: ImageView = findView(R.id.arrowView)
    private val titleView: TextView = findView(R.id.titleView)
    private val subtitleView: TextView = findView(R.id.subtitleView)
    /**
     * The card_elevation dimension is applied only to highlighted rows.
     */
    private val elevation: Float = itemView.context.resources.getDimensionPixelSize(R.dimen.card_elevation).toFloat()
    /**
     * Captured at construction, this is the value each bind restores before deciding whether to
     * raise the card.
     */
    private val restingElevation: Float = ViewCompat.getElevation(itemView)

    init {
        // Set once at construction, so every later bind draws shadows and clipping against rounded
        // corners.
        setRoundOutline(itemView)
    }

    companion object {
        private const val PRIMARY_TEXT_COLOR = R.color.text_primary
    }

    /**
     * A null subtitle clears the text and hides the view, so a recycled holder does not keep the
     * previous subtitle.
     */
    private fun bindSubtitle(item: InfoItem) {
        item.subtitle?.apply {
            subtitleView.text = this
            subtitleView.visibility = View.VISIBLE
        } ?: run {
            subtitleView.text = ""
            subtitleView.visibility = View.GONE
        }
    }

    private fun applyElevation() {
        ViewCompat.setElevation(itemView, elevation)
    }

    private fun setRoundOutline(view: View) {
        view.outlineProvider = RoundOutlineProvider(view)
    }

    override fun bind(any: Any) {
        with(any as InfoItem) {
            iconView.setImageResource(imageResId)
            iconView.setImageTintRes(tintResId)
            bindSubtitle(this)

            titleView.text = itemView.context.getString(titleResId)
            // Non-highlighted rows always use the primary text color and ignore textColorRes.
            val textColorRes = if (isHighlighted) {
                textColorRes ?: R.color.white
            } else {
                PRIMARY_TEXT_COLOR
            }
            titleView.setTextColor(itemView.context.getColorCompat(textColorRes))

            with(itemView.background) {
                // Non-highlighted rows use background_secondary whatever backgroundColorRes holds.
                // The tint is skipped if the view has no background.
                val backgroundColorRes = if (isHighlighted) {
                    backgroundColorRes ?: R.color.colorPrimary
                } else {
                    R.color.background_secondary
                }
                this?.tintDrawable(itemView.context, backgroundColorRes)
            }
            arrowView.visibility = if (url != null) View.VISIBLE else View.GONE

            secondaryColorRes?.let {
                subtitleView.setTextColor(itemView.context.getColorCompat(it))
            }

            // These resets come first so a recycled holder does not keep a previous row's
            // elevation or click listener.
            ViewCompat.setElevation(itemView, restingElevation)
            itemView.setOnClickListener(null)
            itemView.isClickable = false
            if (isHighlighted) {
                applyElevation()
                // A highlighted row with a url sends code 4 with FileType.FINE. A highlighted row
                // without one sends code 9 with the item's key as "extra_type". Only this branch
                // adds iconResId as "extra_event".
                val requestCode = if (url != null) 4 else 9
                val payload = if (url != null) ReceiptActivity.FileType.FINE else key
                itemView.setOnClickListener {
                    listener?.invoke(
                            requestCode, bundleOf(
                            "extra_type" to payload,
                            "extra_url" to url,
                            "extra_id" to id,
                            "extra_event" to iconResId
                    )
                    )
                }
            } else if (url != null) {
                // A non-highlighted row with a url still opens as code 4, but with
                // FileType.PAYMENT. Without a url it stays unclickable.
                itemView.setOnClickListener {
                    listener?.invoke(
                            4, bundleOf(
                            "extra_type" to ReceiptActivity.FileType.PAYMENT,
                            "extra_url" to url,
                            "extra_id" to id
                    )
                    )
                }
            }
        }
    }

    private class RoundOutlineProvider(private val holderView: View) : ViewOutlineProvider() {
        override fun getOutline(view: View, outline: Outline) {
            // The radius is read on each outline request, and the rectangle uses the view's
            // current size, so the outline follows resizes.
            val outlineCornerRadius = holderView.context.resources.getDimensionPixelSize(R.dimen.rounded_corners).toFloat()
            outline.setRoundRect(0, 0, view.width, view.height, outlineCornerRadius)
        }
    }

}
