/*
 * Binds one gas station filter chip and forwards taps to the adapter listener. It picks a colour
 * style from the item's state, then a companion extension applies colours, an optional tinted
 * close icon and a counter badge to the inflated binding. The click listener is reset on each
 * bind, so a recycled holder always reports the item it currently shows.
 */
package app.ui.gasstation

import adapter.BaseViewHolder2
import android.graphics.PorterDuff
import android.os.Bundle
import android.view.HapticFeedbackConstants
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.core.view.isVisible
import ru.syredex.android.R
import app.binding2.ItemFilterBinding
import app.ui.setBackgroundTint

class FilterItemViewHolder(parent: ViewGroup) : BaseViewHolder2<Any?, ItemFilterBinding>(parent) {

    override fun createBinding(parent: ViewGroup): ItemFilterBinding {
        return ItemFilterBinding.inflate(LayoutInflater.from(context), parent, false)
    }

    override fun bind(item: Any?) {
        val filter = item as GasStationFilterVO
        bindItem(filter)
    }

    fun bindItem(item: GasStationFilterVO) {
        // Blue only when a filter type exists and the selection flag is exactly true; a null flag
        // counts as unselected.
        val style = if (item.filterType == null || item.isFilterSelected != true) {
            FilterItemViewHolder.Companion.FilterStyle.WHITE
        } else {
            FilterItemViewHolder.Companion.FilterStyle.BLUE
        }

        // The close icon is shown when the item has no id, and the title is all caps when a filter
        // type is present.
        val isHidden  = item.id == null
        val hasFilter = item.filterType != null

        binding.apply {
            applyStyle(style, item.name,  item.counter, isHidden, hasFilter)
        }

        itemView.setOnClickListener {
            onItemClick(item, it)
        }
    }


    private fun onItemClick(item: GasStationFilterVO, view: View) = with(view) {
        performHapticFeedback(HapticFeedbackConstants.KEYBOARD_TAP)
        // An empty bundle is passed because a tap carries no extra arguments.
        listener?.invoke(item, Bundle.EMPTY)
    }


    companion object {

        enum class FilterStyle {
            BLUE, WHITE
        }

        /**
         * Sets background and text colours for the style. The icon is tinted with the text colour,
         * and the count shows only for positive counters.
         */
        fun ItemFilterBinding.applyStyle(viewStyle: FilterStyle, text: String, integer: Int? = null, showIcon: Boolean, allCaps: Boolean) {
            val ctx = root.context
            val (bgColor, textColor) = when(viewStyle) {
                FilterStyle.BLUE -> ContextCompat.getColor(ctx, R.color.dark_blue1) to ContextCompat.getColor(ctx, R.color.white)
                FilterStyle.WHITE -> ContextCompat.getColor(ctx, R.color.white) to ContextCompat.getColor(ctx, R.color.grey_light)
            }

            tvTitle.apply {
                this.text = text
                isAllCaps = allCaps
                setBackgroundTint(bgColor)
                setTextColor(textColor)

                val filterIcon = if (showIcon) ContextCompat.getDrawable(ctx, R.drawable.symbol_close)
                    else null

                // Wrapping lets the tint apply without the mode set on the raw resource drawable,
                // and SRC_IN recolours the icon to the text colour.
                val leftDrawable = filterIcon?.let {
                    val d = DrawableCompat.wrap(filterIcon.mutate())
                    DrawableCompat.setTint(d, textColor)
                    DrawableCompat.setTintMode(d, PorterDuff.Mode.SRC_IN)
                    d
                }

                setCompoundDrawablesWithIntrinsicBounds(leftDrawable, null, null, null)
            }

            tvCount.apply {
                // A null counter gives the text "null" but stays hidden because it becomes 0. A
                // counter of 3 is shown as "3"; 0 is hidden.
                isVisible = (integer ?: 0) > 0
                this.text = integer.toString()
            }
        }

    }


}
