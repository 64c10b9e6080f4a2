/*
 * Binds an info card: a left-to-right gradient background made from up to two colours, two
 * optional icons, title, subtitle and amount texts, and a button. A tap on the card reports
 * item.action under ARG_ACTION. A tap on the button reports buttonAction, or action when
 * buttonAction is null. Visibility of the subtitle, amount and button is worked out again on each
 * bind from whether their values are null or blank.
 */
package feed.infoitem

import adapter.BaseViewHolder
import android.graphics.drawable.GradientDrawable
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import app.ui.setBackgroundTint
import feed.items.ARG_ACTION
import feed.items.setIcon
import ru.syredex.android.R

/** Shows an [InfoHorizontalItemVO] card; the card and its button report their own actions. */
internal class InfoHorizontalItemHolder(parent: ViewGroup) : BaseViewHolder<InfoHorizontalItemVO>(parent) {

    override val layoutId: Int = R.layout.item_info_horizontal

    private val image: ImageView = findView(R.id.image)
    private val imageTopRight: ImageView = findView(R.id.imageTopRight)
    private val title: TextView = findView(R.id.title)
    private val subtitle: TextView = findView(R.id.subtitle)
    private val amount: TextView = findView(R.id.amount)
    private val button: Button = findView(R.id.button)
    /**
     * Kept so that a card with no colours gets the layout's own background back after a recycled
     * view had a gradient set on it.
     */
    private val defaultBackground = itemView.background

    override fun bind(item: InfoHorizontalItemVO) {
        // A single colour is repeated so the gradient gets two stops, which draws a flat fill: [c]
        // becomes [c, c]. Two colours are used as they are, from left to right.
        val colors = listOfNotNull(item.background1, item.background2)
        if (colors.isNotEmpty()) {
            itemView.background = GradientDrawable(
                GradientDrawable.Orientation.LEFT_RIGHT,
                (if (colors.size == 1) colors + colors else colors).toIntArray()
            )
        } else {
            itemView.background = defaultBackground
        }
        image.setIcon(item.image)
        imageTopRight.setIcon(item.imageTopRight)
        title.text = item.title
        subtitle.isVisible = !item.subtitle.isNullOrBlank()
        subtitle.text = item.subtitle
        amount.isVisible = item.amount != null
        // The amount is divided by 100.0 before formatting, so 12345 is passed to the string
        // resource as 123.45.
        amount.text = item.amount?.let { context.getString(R.string.info_horizontal_amount, it / 100.0) }
        item.textColor?.let { color -> listOf(title, subtitle, amount).forEach { it.setTextColor(color) } }

        button.isVisible = !item.buttonText.isNullOrBlank()
        button.text = item.buttonText
        item.buttonTextColor?.let { button.setTextColor(it) }
        item.buttonColor?.let { button.setBackgroundTint(it) }
        button.setOnClickListener {
            listener?.invoke(item, bundleOf(ARG_ACTION to (item.buttonAction ?: item.action)))
        }
        itemView.setOnClickListener { listener?.invoke(item, bundleOf(ARG_ACTION to item.action)) }
    }
}
