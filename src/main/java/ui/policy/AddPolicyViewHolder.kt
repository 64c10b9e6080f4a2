/*
 * Renders the trailing add-policy row, reusing the add-car layout; the EndOfList item carries
 * nothing used, and a tap anywhere calls onAddPolicyClick.
 */
package ui.policy

import adapter.BaseViewHolder
import android.view.ViewGroup
import ru.syredex.android.R

@Suppress("DuplicatedCode")
class AddPolicyViewHolder(
    parent: ViewGroup,
    private val onAddPolicyClick: () -> Unit,
) : BaseViewHolder<EndOfList>(parent) {

    override val layoutId = R.layout.cars_add_car

    override fun bind(item: EndOfList) {
        itemView.setOnClickListener { onAddPolicyClick() }
    }
}
