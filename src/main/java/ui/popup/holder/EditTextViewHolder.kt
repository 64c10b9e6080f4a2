/*
 * Binds a titled text field of a popup and forwards each edit to the adapter callback with action
 * code 3, the holder position and the full current text.
 */
package ui.popup.holder

import android.view.ViewGroup
import android.widget.TextView
import androidx.core.os.bundleOf
import app.ui.addTextChangedListener
import app.ui.ext.setTextColorRes
import app.ui.setTextWithoutHintAnimation
import com.google.android.material.textfield.TextInputLayout
import ru.syredex.android.R
import ru.syredex.android.main.popup.adapter.EditTextVO
import adapter.BaseViewHolder

class EditTextViewHolder(
    parent: ViewGroup
) : BaseViewHolder<Any>(parent) {

    override val layoutId: Int = R.layout.item_edittext_popup

    private val titleView = findView<TextView>(R.id.checkbox_title)
    private val inputLayout = findView<TextInputLayout>(R.id.input_layout)

    private var listenerAdded = false
    private var isBinding = false

    override fun bind(any: Any) {
        with(any as EditTextVO) {

            titleView.text = title
            titleView.setTextColorRes(if (isError) R.color.textColorError else R.color.textColorPrimary)

            inputLayout.hint = hint
            // The initial text is set while binding, so the listener
            // does not report it.
            isBinding = true
            inputLayout.setTextWithoutHintAnimation(text)
            isBinding = false
            if (!listenerAdded) {
                listenerAdded = true
                inputLayout.addTextChangedListener { before, _, new, after ->
                    if (isBinding) return@addTextChangedListener
                    val input = before + new + after
                    listener?.invoke(3, bundleOf("position" to holder.adapterPosition, "input" to input))
                }
            }

        }
    }
}
