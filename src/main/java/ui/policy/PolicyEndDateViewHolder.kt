/*
 * Shows a ProlongationStatus row by writing the status title into the textItem block's
 * subtitleText view and forwarding row taps with the status item.
 */
package ui.policy

import adapter.BaseViewHolder
import android.view.ViewGroup
import app.binding2.PolicyEndDateBinding
import ru.syredex.android.R
import ru.syredex.android.policy.status.entity.PolicyStatusItem

class PolicyEndDateViewHolder(
    parent: ViewGroup,
    private val onPolicyStatusClick: (PolicyStatusItem) -> Unit,
) : BaseViewHolder<ProlongationStatus>(parent) {

    override val layoutId = R.layout.policy_end_date

    private val binding = PolicyEndDateBinding.bind(itemView)

    override fun bind(item: ProlongationStatus) = with(binding.textItem) {
        // No date is formatted here; the text is the status title as given.
        subtitleText.text = item.statusItem.title
        itemView.setOnClickListener { onPolicyStatusClick(item.statusItem) }
    }
}
