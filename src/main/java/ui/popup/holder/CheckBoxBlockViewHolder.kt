/*
 * Renders a titled group of checkboxes and reports each tap to the adapter callback. bind sets the
 * title, using the error text color when isError is set. It then rebuilds the container with one
 * inflated CheckBox per item, sorted by order. Clicks send action code 1 with the holder's adapter
 * position and the item id.
 */
package ui.popup.holder

import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.os.bundleOf
import app.ui.ext.setTextColorRes
import ru.syredex.android.R
import ru.syredex.android.main.popup.adapter.CheckBoxBlockVO
import ru.syredex.android.main.popup.adapter.CheckBoxViewObject
import adapter.BaseViewHolder

class CheckBoxBlockViewHolder(
    parent: ViewGroup
) : BaseViewHolder<Any>(parent) {

    override val layoutId: Int = R.layout.item_checkbox_popup

    private val titleView = findView<TextView>(R.id.checkbox_title)
    private val checkBoxContainer = findView<LinearLayout>(R.id.checkbox_items_container)

    override fun bind(any: Any) {
        with(any as CheckBoxBlockVO) {

            titleView.text = title
            titleView.setTextColorRes(if (isError) R.color.textColorError else R.color.textColorPrimary)

            // Clearing first keeps a recycled holder from stacking checkboxes from earlier binds.
            checkBoxContainer.removeAllViews()

            checkBoxes
                .sortedWith(CheckBoxOrderComparator)
                .forEach { checkBox -> addCheckBox(checkBoxContainer, checkBox.id, checkBox.text, checkBox.isChecked) }
        }
    }

    private fun addCheckBox(
        checkBoxContainer: LinearLayout,
        id: Int,
        title: String,
        isChecked: Boolean,
    ) {
        // The themed inflater applies CheckBoxBaseStyle. The container is passed so layout params
        // are generated, but attachToRoot is false and the view is added explicitly below.
        val checkBox = (LayoutInflater.from(
            ContextThemeWrapper(
                checkBoxContainer.context,
                R.style.CheckBoxBaseStyle
            )
        ).inflate(R.layout.item_checkbox, this.checkBoxContainer, false) as CheckBox).apply {
            this.id = id
            setText(title)
            setChecked(isChecked)
            setOnClickListener({ view -> onCheckBoxClick(this@CheckBoxBlockViewHolder, id, view) })
        }

        checkBoxContainer.addView(checkBox)
    }

    private fun onCheckBoxClick(holder: CheckBoxBlockViewHolder, id: Int, v: View) {
        // Only the id is sent, not the checked state. adapterPosition is read at click time, so it
        // reflects the holder's current slot.
        holder.listener?.invoke(
            1,
            bundleOf(
                "position" to holder.holder.adapterPosition,
                "id" to id
            )
        )
    }

    private object CheckBoxOrderComparator : Comparator<CheckBoxViewObject> {
        override fun compare(oneCheckboxParams: CheckBoxViewObject, twoCheckboxParams: CheckBoxViewObject): Int {
            return compareValues(oneCheckboxParams.order, twoCheckboxParams.order)
        }
    }
}
