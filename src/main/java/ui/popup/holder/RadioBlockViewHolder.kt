/*
 * Renders a titled group of radio choices. Each bind rebuilds the RadioGroup from the item's
 * RadioVO list sorted by order, inflating one button per entry. A click on any button reports the
 * row's adapter position and that radio's id through clickListener with code 2. The title colour
 * switches to the disabled colour when the item's disabled flag is set.
 */
package ui.popup.holder

import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import androidx.core.os.bundleOf
import app.ui.ext.setTextColorRes
import ru.syredex.android.R
import ru.syredex.android.main.popup.adapter.RadioBlockVO
import ru.syredex.android.main.popup.adapter.RadioVO
import adapter.BaseViewHolder

class RadioBlockViewHolder(parent: ViewGroup) : BaseViewHolder<Any>(parent) {

    override val layoutId = R.layout.item_popup_radio_block

    private val title = findView(R.id.title) as TextView
    private val radioGroup = findView(R.id.radios) as RadioGroup

    override fun bind(item: Any) {
        item as RadioBlockVO

        title.text = item.title
        title.setTextColorRes(if (item.disabled) R.color.material_on_background_disabled else R.color.material_on_background_emphasis_high)

        radioGroup.apply {
            // The holder is recycled, so the group is emptied first; otherwise buttons from the
            // previous item would accumulate.
            removeAllViews()
            // sortedWith is stable, so radios with equal order keep their list order; orders 2, 1,
            // 2 give the 1 first, then both 2s as listed.
            for (it in item.radios.sortedWith(RadioOrderComparator())) {
                addRadioButton(
                    id = it.id,
                    text = it.text,
                    isChecked = it.isChecked
                )
            }
        }
    }

    private fun RadioGroup.addRadioButton(
        id: Int,
        text: String,
        isChecked: Boolean
    ) {
        // The themed wrapper styles the button with the WhiteScreen theme. attachToRoot is false
        // because addView attaches it below.
        val radioButton = LayoutInflater.from(ContextThemeWrapper(context, R.style.Theme_SyreDex_WhiteScreen))
            .inflate(R.layout.item_popup_radio_button, radioGroup, false) as RadioButton

        radioButton.apply {
            // RadioGroup tracks the checked child by view id, so the RadioVO id doubles as the
            // selection key.
            setId(id)
            setText(text)
            setChecked(isChecked)
            setOnClickListener { onRadioClick(id, it) }
        }
        addView(radioButton)
    }

    /**
     * The position is read at click time, so it reflects where the row sits now rather than at
     * bind time.
     */
    private fun onRadioClick(id: Int, view: View) {
        listener?.invoke(
            2,
            bundleOf(
                "position" to holder.adapterPosition,
                "id" to id
            )
        )
    }

    /**
     * Orders radios by their order field, ascending.
     */
    private class RadioOrderComparator : Comparator<RadioVO> {

        override fun compare(p0: RadioVO, p1: RadioVO): Int {
            return compareValues(p0.order, p1.order)
        }
    }
}
