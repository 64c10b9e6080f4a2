/*
 * Shows an OfferUnpaidStatus row with title, subtitle, logo and a pay button. A tap on the row
 * sends the status item to onPolicyStatusClick, while the pay button sends the status series and
 * number to onShowPayScreenClickListener.
 */
package ui.policy

import adapter.BaseViewHolder
import android.view.ViewGroup
import app.binding2.FrameIncludeBinding
import app.card.loadImageTransformed
import ru.syredex.android.R
import ru.syredex.android.common.app.App
import ru.syredex.android.policy.status.entity.PolicyStatusItem

class PolicyPayViewHolder(
    parent: ViewGroup,
    private val onPolicyStatusClick: (PolicyStatusItem) -> Unit,
    private val onShowPayScreenClickListener: (String, String) -> Unit,
) : BaseViewHolder<OfferUnpaidStatus>(parent) {

    override val layoutId = R.layout.policy_pay

    private val binding = FrameIncludeBinding.bind(itemView)

    private val picasso = App.appComponent().imageLoader()

    override fun bind(item: OfferUnpaidStatus) = with(binding.includedStatus) {
        tvTitle.text = item.statusItem.title
        subtitleText.text = item.statusItem.subtitle
        itemView.setOnClickListener { onPolicyStatusClick(item.statusItem) }
        // Series and number are read when the button is tapped, from the item bound at that time.
        payButton.setOnClickListener { onShowPayScreenClickListener(item.statusItem.series, item.statusItem.number) }
        // The pending load is cancelled before the transformed logo load, so a reused view only
        // shows this item's logo.
        picasso.cancelRequest(ivLogo)
        ivLogo.loadImageTransformed(picasso, item.statusItem.logoUrl)
    }
}
