/*
 * Styles a popup text row from a TextVO. The colour comes from the item's colour string, or falls
 * back to the high-emphasis default. The font is chosen by weight, the gravity by alignment, and
 * the size is applied in sp.
 */
package ui.popup.holder

import android.graphics.Color
import android.util.TypedValue
import android.view.Gravity
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import app.ui.getColorCompat
import extensions.getFontCompat
import ru.syredex.android.R
import ru.syredex.android.main.popup.adapter.TextVO
import ru.syredex.android.main.popup.item.TextPopupItem
import adapter.BaseViewHolder

class TextViewHolder(parent: ViewGroup) : BaseViewHolder<Any>(parent) {

    override val layoutId = R.layout.item_popup_text

    private val textView = findView(R.id.text) as AppCompatTextView

    override fun bind(item: Any) {
        item as TextVO

        val color = item.color
        // parseColor throws if the string cannot be parsed.
        val textColor = if (color != null) Color.parseColor(color) else context.getColorCompat(R.color.material_on_background_emphasis_high)
        // Used as an expression without else, so the when must cover every TextWeight; a new enum
        // value will not compile until it is mapped here.
        val textWeight = when (item.weight) {
            TextPopupItem.TextWeight.REGULAR -> R.font.open_sans
            TextPopupItem.TextWeight.MEDIUM -> R.font.open_sans_medium
            TextPopupItem.TextWeight.BOLD -> R.font.open_sans_bold
        }
        val textAlignment = when (item.alignment) {
            TextPopupItem.TextAlignment.CENTER -> Gravity.CENTER
            TextPopupItem.TextAlignment.LEFT -> Gravity.LEFT
        }

        textView.text = item.text
        textView.setTextColor(textColor)
        // SP units scale with the user's font size setting; a size of 16 becomes 16sp.
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, item.size)
        textView.gravity = textAlignment
        // Every style property is set on every bind, so a recycled row never keeps the previous
        // item's styling.
        textView.typeface = textView.context.getFontCompat(textWeight)
    }

}
