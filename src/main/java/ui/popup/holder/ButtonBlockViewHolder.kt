/*
 * Renders a block of popup buttons into one container and reports taps to the adapter callback.
 * bind clears the container, sorts the block's buttons by order and builds one themed
 * AppCompatButton per entry through createButton. The button's style decides its theme and
 * margins. Each click sends action code 0 with the button's action and event strings.
 */
package ui.popup.holder

import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.appcompat.view.ContextThemeWrapper
import androidx.appcompat.widget.AppCompatButton
import androidx.core.os.bundleOf
import app.ui.setBackgroundTint
import ru.syredex.android.R
import ru.syredex.android.main.popup.adapter.ButtonBlockVO
import ru.syredex.android.main.popup.adapter.ButtonPopupVO
import ru.syredex.android.main.popup.item.ButtonPopupItem.ButtonStyle
import adapter.BaseViewHolder

class ButtonBlockViewHolder(
    parent: ViewGroup
) : BaseViewHolder<Any>(parent) {

    override val layoutId: Int = R.layout.item_button_popup

    private val buttonContainer = findView<LinearLayout>(R.id.buttons)

    override fun bind(any: Any) {
        with(any as ButtonBlockVO) {

            // Holders are recycled, so old buttons are removed first; otherwise each rebind would
            // append another full set.
            buttonContainer.removeAllViews()

            // sortedWith is stable, so buttons with equal order keep their list order.
            buttons
                .sortedWith(ButtonOrderComparator)
                .forEach { button -> createButton(button).run(buttonContainer::addView) }
        }
    }

    private fun createButton(params: ButtonPopupVO): AppCompatButton {
        val buttonTheme: Int
        val buttonMargin: Int

        // The exhaustive when over the enum assigns both the theme and the margin on every path.
        // With a ds_grid of 8px, WRAPPED gets 8 on all sides and FILLED gets 0, 0, 0, 8.
        val marginBottom = when (params.style) {
            ButtonStyle.WRAPPED -> {
                buttonTheme = R.style.EmptyButton
                buttonMargin = context.resources.getDimensionPixelSize(R.dimen.ds_grid)
                null
            }

            ButtonStyle.FILLED -> {
                buttonTheme = R.style.PrimaryButton
                buttonMargin = 0
                context.resources.getDimensionPixelSize(R.dimen.ds_grid)
            }
        }

        return AppCompatButton(ContextThemeWrapper(context, buttonTheme), null, 0).apply {
            layoutParams = LinearLayout.LayoutParams(
                ContextThemeWrapper(this@ButtonBlockViewHolder.context, buttonTheme),
                null
            ).apply {
                setMargins(buttonMargin, buttonMargin, buttonMargin, buttonMargin)
                marginBottom?.let { setMargins(leftMargin, topMargin, rightMargin, it) }
            }
            id = params.id
            text = params.text
            // Color.parseColor throws IllegalArgumentException if either color string cannot be
            // parsed.
            setBackgroundTint(Color.parseColor(params.backgroundColor))
            setTextColor(Color.parseColor(params.textColor))
            setOnClickListener({ view -> onButtonClick(this@ButtonBlockViewHolder, params, view) })
        }
    }

    private fun onButtonClick(holder: ButtonBlockViewHolder, params: ButtonPopupVO, view: View) {
        // Code 0 marks a button tap; nothing is sent if callback() returns null.
        holder.listener?.invoke(
            0,
            bundleOf(
                "action" to params.action,
                "event" to params.event
            )
        )
    }

    private object ButtonOrderComparator : Comparator<ButtonPopupVO> {
        override fun compare(oneButtonParams: ButtonPopupVO, twoButtonParams: ButtonPopupVO): Int {
            return compareValues(oneButtonParams.order, twoButtonParams.order)
        }
    }
}
