/*
 * Shows a PolicyReceivedStatus row in the policy item layout. The row tap reports the status item,
 * while the title tap passes the status series and number to onOpenPolicyClick.
 */
package ui.policy

import adapter.BaseViewHolder
import android.view.ViewGroup
import app.binding2.PolicyItemBinding
import ru.syredex.android.R
import ru.syredex.android.policy.status.entity.PolicyStatusItem

class PolicyOpenViewHolder(
    parent: ViewGroup,
    private val onPolicyStatusClick: (PolicyStatusItem) -> Unit,
    private val onOpenPolicyClick: (String, String) -> Unit,
) : BaseViewHolder<PolicyReceivedStatus>(parent) {

    override val layoutId = R.layout.policy_item

    private val binding = PolicyItemBinding.bind(itemView)

    override fun bind(item: PolicyReceivedStatus) = with(binding.textItem) {
        // A null title falls back to the common unknown-company string.
        tvTitle.text = item.statusItem.title ?: context.getText(R.string.common_unknown_company)
        // The end-date view repeats the title without the fallback, and the number view shows the
        // subtitle.
        tvPolicyEndDate.text = item.statusItem.title
        tvPolicyNumber.text = item.statusItem.subtitle
        itemView.setOnClickListener { onPolicyStatusClick(item.statusItem) }
        // The title view has its own listener, so taps on it open the policy instead of reaching
        // the row listener.
        titleText.setOnClickListener { onOpenPolicyClick(item.statusItem.series, item.statusItem.number) }
    }
}
