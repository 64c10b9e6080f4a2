/*
 * Shows an OfferPaidStatus row by putting the status title into the included card's valueText and
 * forwarding row taps with the status item.
 */
package ui.policy

import adapter.BaseViewHolder
import android.view.ViewGroup
import app.binding2.SingleIncludeFrameBinding
import ru.syredex.android.R
import ru.syredex.android.policy.status.entity.PolicyStatusItem

class PolicyTitleViewHolder(
    parent: ViewGroup,
    private val onPolicyStatusClick: (PolicyStatusItem) -> Unit,
) : BaseViewHolder<OfferPaidStatus>(parent) {

    override val layoutId = R.layout.policy_title

    private val binding = SingleIncludeFrameBinding.bind(itemView)

    /**
     * Nothing else on the card is set, so any other view in it keeps its layout defaults on each
     * bind.
     */
    override fun bind(item: OfferPaidStatus) = with(binding.includedCard) {
        valueText.text = item.statusItem.title
        itemView.setOnClickListener { onPolicyStatusClick(item.statusItem) }
    }
}
