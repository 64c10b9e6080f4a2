/*
 * Binds one policy row of a list, showing company name, expiry date and series with number, styled
 * by whether the policy is active. Tapping the whole row passes only the policy to the info
 * listener. Tapping the title area passes the whole item to the open listener.
 */
package ui.policy

import android.view.View
import android.view.ViewGroup
import adapter.BaseViewHolder
import app.binding2.PolicyItemBinding
import app.ui.ext.formatRussianTimestamp
import app.ui.ext.setTextColorRes
import ru.syredex.android.R
import ui.policy.PolicyVO as PolicyItem

class PolicyItemViewHolder(
    parent: ViewGroup,
    private val policyInfoClickListener: (Any) -> Unit,
    private val openPolicyClickListener: (PolicyItem) -> Unit
) : BaseViewHolder<PolicyItem>(parent) {

    override val layoutId: Int = R.layout.policy_item

    private val binding = PolicyItemBinding.bind(itemView)

    private fun handleInfoClick(item: PolicyItem, view: View) {
        policyInfoClickListener(item.policy)
    }

    private fun handleOpenPolicyClick(item: PolicyItem, view: View) {
        openPolicyClickListener(item)
    }

    private fun applyActiveState() {
        binding.textItem
            .run {
                iconView.alpha = 1F
                tvTitle.setTextColorRes(R.color.white)
                tvPolicyEndDate.setTextColorRes(R.color.white)
                tvPolicyNumber.setTextColorRes(R.color.black54)
            }
    }

    private fun applyInactiveState() {
        binding.textItem
            .run {
                iconView.alpha = 0.5F
                tvTitle.setTextColorRes(R.color.white_alpha_70)
                tvPolicyEndDate.setTextColorRes(R.color.white_alpha_70)
                tvPolicyNumber.setTextColorRes(R.color.white_alpha_70)
            }
    }

    /**
     * Listeners are set again on every bind so each captures the current item; a recycled holder
     * would otherwise report the item it showed before.
     */
    override fun bind(item: PolicyItem) {
        with(binding.textItem) {
            // A policy without a title falls back to the generic GALMELOR title.
            tvTitle.text = item.policy.companyName ?: context.getText(R.string.title_galmelor)
            tvPolicyEndDate.text = context.resources.formatRussianTimestamp(item.policy.expirationDate)
            // Series and number are joined with one space, e.g. series "AB" and number "123" give
            // "AB 123".
            tvPolicyNumber.text = "${item.policy.series} ${item.policy.number}"

            itemView.setOnClickListener { handleInfoClick(item, it) }
            titleText.setOnClickListener { handleOpenPolicyClick(item, it) }

            // Both branches set the same four properties, so a recycled holder never keeps the
            // alpha or colours of its previous row.
            if (item.isActive) {
                applyActiveState()
            } else {
                applyInactiveState()
            }
        }
    }
}
