/*
 * Shows a BuyPolicyStatus row: only the status title is displayed, and a tap on the row passes the
 * wrapped status item to onPolicyStatusClick.
 */
package ui.policy

import adapter.BaseViewHolder
import android.view.ViewGroup
import app.binding2.PolicyItemBinding2
import ru.syredex.android.R
import ru.syredex.android.policy.status.entity.PolicyStatusItem

class PolicyItemViewHolder2(
    parent: ViewGroup,
    private val onPolicyStatusClick: (PolicyStatusItem) -> Unit,
) : BaseViewHolder<BuyPolicyStatus>(parent) {

    override val layoutId = R.layout.policy_item_2

    private val binding = PolicyItemBinding2.bind(itemView)

    override fun bind(item: BuyPolicyStatus) = with(binding) {
        titleText.text = item.statusItem.title
        // The listener is set again on every bind, so a recycled row always reports the item it
        // now shows.
        itemView.setOnClickListener { onPolicyStatusClick(item.statusItem) }
    }
}
