/*
 * Binds one card view object into a styled card row. It builds a left-to-right gradient background
 * from up to two colors and loads the optional icon. Each text line is hidden when its value is
 * blank. Taps on the row and on its button report the item together with an action string under
 * ARG_ACTION.
 */
package ui.card

import adapter.BaseViewHolder
import android.graphics.drawable.GradientDrawable
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import app.ui.setBackgroundTint
import ru.syredex.android.R
import ru.syredex.android.common.app.App

/** Shows a [CardItemVO]: a tap on the card reports its action, a tap on the button the button's action. */
class TaxButtonBlockItem(parent: ViewGroup) : BaseViewHolder<CardItemVO>(parent) {

    override val layoutId: Int = R.layout.item_card_vo

    /**
     * The loader is taken from the app component once for each holder, and bind reuses it.
     */
    private val imageLoader = App.appComponent().imageLoader()
    /**
     * The views are looked up once, when the holder is constructed. Each bind only sets values on
     * them.
     */
    private val card: View = findView(R.id.card)
    private val icon: ImageView = findView(R.id.icon)
    private val title: TextView = findView(R.id.title)
    private val uin: TextView = findView(R.id.uin)
    private val date: TextView = findView(R.id.date)
    private val subtitle: TextView = findView(R.id.subtitle)
    private val discountDate: TextView = findView(R.id.discountDate)
    private val fee: TextView = findView(R.id.fee)
    private val amount: TextView = findView(R.id.amount)
    private val button: Button = findView(R.id.button)

    override fun bind(item: CardItemVO) {
        // listOfNotNull drops the missing colors. When both are null, the card keeps whatever
        // background it already has.
        val colors = listOfNotNull(item.background1, item.background2)
        if (colors.isNotEmpty()) {
            // A single color is doubled into a flat two-stop gradient; for example, [c] becomes
            // [c, c].
            card.background = GradientDrawable(
                GradientDrawable.Orientation.LEFT_RIGHT,
                (if (colors.size == 1) colors + colors else colors).toIntArray()
            )
        }
        icon.isVisible = item.iconImage != null
        // The loader runs only when there is an image. When there is none, the icon is only
        // hidden.
        item.iconImage?.let { imageLoader.load(it).into(icon) }

        title.bindText(item.title, item.titleColor)
        uin.bindText(item.uinText, item.uinTextColor)
        // The tint is applied only when a color is given; otherwise the previous tint remains.
        item.uinBackgroundColor?.let { uin.setBackgroundTint(it) }
        date.bindText(item.date, item.dateColor)
        subtitle.bindText(item.subtitle, item.subtitleColor)
        discountDate.bindText(item.discountDate, null)
        fee.bindText(item.feeText, null)
        amount.bindText(item.amount, item.amountColor)

        button.isVisible = item.buttonText != null
        button.text = item.buttonText
        // The text color changes only when one is given. For the background, buttonBackgroundColor
        // wins and buttonColor is the fallback.
        item.buttonTextColor?.let { button.setTextColor(it) }
        (item.buttonBackgroundColor ?: item.buttonColor)?.let { button.setBackgroundTint(it) }
        button.setOnClickListener {
            // The button reports its own action and falls back to the card's action when it has
            // none.
            listener?.invoke(item, bundleOf(ARG_ACTION to (item.buttonAction ?: item.action)))
        }
        itemView.setOnClickListener { listener?.invoke(item, bundleOf(ARG_ACTION to item.action)) }
    }

    /**
     * A null, empty or whitespace-only value hides the view. The text is still assigned, and the
     * color is applied only when it is non-null.
     */
    private fun TextView.bindText(value: String?, color: Int?) {
        isVisible = !value.isNullOrBlank()
        text = value
        color?.let { setTextColor(it) }
    }

    companion object {
        /**
         * This is the bundle key under which every tap in bind passes its action to the listener.
         */
        const val ARG_ACTION = "widget_action"
    }
}
