/*
 * View holder for a row of up to two action buttons; each bind restyles both buttons from the item
 * and reinstalls their click handlers, which report through the inherited listener.
 */
package taxes.united

import adapter.BaseViewHolder
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.core.os.bundleOf
import ru.syredex.android.R
import ru.syredex.android.taxes.list.adapter.TaxesListAdapter.ClickTaxUnitedAction

/**
 * Shows the two buttons of a TaxesUnitedBottomPartVO; a tap passes the item and the pressed
 * button under [EXTRA_ACTION] to the listener.
 */
class TaxDateItem(parent: ViewGroup) : BaseViewHolder<TaxesUnitedBottomPartVO>(parent) {

    override val layoutId: Int = R.layout.item_tax_buttons

    private val firstButton: Button = findView(R.id.btnFirst)
    private val secondButton: Button = findView(R.id.btnSecond)

    override fun bind(item: TaxesUnitedBottomPartVO) {
        bindButton(firstButton, item.textButton1, item.button1IconRes)
        bindButton(secondButton, item.textButton2, item.button2IconRes)
        // Handlers are replaced on every bind, so a recycled holder reports the item it now shows.
        firstButton.setOnClickListener { report(item, ClickTaxUnitedAction.FIRST_BUTTON) }
        secondButton.setOnClickListener { report(item, ClickTaxUnitedAction.SECOND_BUTTON) }
    }

    private fun bindButton(button: Button, text: String, iconRes: Int?) {
        button.text = text
        // An empty label hides the button entirely with GONE.
        button.visibility = if (text.isEmpty()) View.GONE else View.VISIBLE
        // A null icon becomes 0, clearing any start drawable left from an earlier bind.
        button.setCompoundDrawablesRelativeWithIntrinsicBounds(iconRes ?: 0, 0, 0, 0)
    }

    private fun report(item: TaxesUnitedBottomPartVO, action: ClickTaxUnitedAction) {
        listener?.invoke(item, bundleOf(EXTRA_ACTION to action))
    }

    companion object {
        const val EXTRA_ACTION = "extra_action"
    }
}
