package ui.policy

import android.view.View
import android.view.ViewGroup
import adapter.BaseViewHolder
import app.binding2.PolicyItemBinding
import app.ui.ext.formatRussianDate
import app.ui.ext.setTextColorRes
import ru.syredex.android.R

class PolicyItemViewHolder(
    parent: ViewGroup,
    private val policyInfoClickListener: (Any) -> Unit,
    private val openPolicyClickListener: (PolicyItem) -> Unit
) : BaseViewHolder<PolicyItem>(parent) {

    override val layoutRes: Int = R.layout.policy_item

    private val binding = PolicyItemBinding.bind(itemView)

    /**
     * Clicking the row passes only the policy, while the title click passes the whole item.
     */
    private fun handleInfoClick(item: PolicyItem, view: View) {
        policyInfoClickListener(item.policy)
    }

    private fun handleOpenPolicyClick(item: PolicyItem, view: View) {
        openPolicyClickListener(item)
    }

    private fun applyActiveState() {
        binding.content
            .run {
                iconView.alpha = 1F
                tvTitle.setTextColorRes(R.color.white)
                tvPolicyEndDate.setTextColorRes(R.color.white)
                tvPolicyNumber.setTextColorRes(R.color.black54)
            }
    }

    private fun applyInactiveState() {
        binding.content
            .run {
                iconView.alpha = 0.5F
                tvTitle.setTextColorRes(R.color.white_alpha_70)
                tvPolicyEndDate.setTextColorRes(R.color.white_alpha_70)
                tvPolicyNumber.setTextColorRes(R.color.white_alpha_70)
            }
    }

    /**
     * Rows are recycled, so every field, listener and colour state is set on each bind. Otherwise
     * a reused row would keep values from its previous item.
     */
    override fun bind(item: PolicyItem) {
        with(binding.content) {
            // A policy without a title falls back to the generic GALMELOR title.
            tvTitle.text = item.policy.title ?: context.getText(R.string.title_galmelor)
            tvPolicyEndDate.text = formatRussianDate(resources, item.policy.endDate)
            tvPolicyNumber.text = "${item.policy.series} ${item.policy.number}"

            // Listeners are replaced on every bind so the lambdas capture the item currently
            // shown, not the one the row was first bound to.
            itemView.setOnClickListener { handleInfoClick(item, it) }
            titleText.setOnClickListener { handleOpenPolicyClick(item, it) }

            // Both branches set the same four properties, so switching between active and inactive
            // fully overrides the previous look.
            if (item.isActive) {
                applyActiveState()
            } else {
                applyInactiveState()
            }
        }
    }
}
