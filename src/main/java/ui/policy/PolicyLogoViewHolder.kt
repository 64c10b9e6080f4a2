/*
 * Shows a CalculationOfferStatus row inside the inactiveStatus block: the status title plus the
 * status logo loaded through the app's shared Picasso instance.
 */
package ui.policy

import adapter.BaseViewHolder
import android.view.ViewGroup
import app.binding2.PolicyLogoBinding
import app.card.loadImage
import ru.syredex.android.R
import ru.syredex.android.common.app.App
import ru.syredex.android.policy.status.entity.PolicyStatusItem

class PolicyLogoViewHolder(
    parent: ViewGroup,
    private val onPolicyStatusClick: (PolicyStatusItem) -> Unit,
) : BaseViewHolder<CalculationOfferStatus>(parent) {

    override val layoutId = R.layout.policy_logo

    private val binding = PolicyLogoBinding.bind(itemView)

    private val picasso = App.appComponent().imageLoader()

    override fun bind(item: CalculationOfferStatus) = with(binding.inactiveStatus) {
        tvTitle.text = item.statusItem.title
        itemView.setOnClickListener { onPolicyStatusClick(item.statusItem) }
        // Cancelling first drops any load still pending for this ImageView from a previous bind,
        // so a late image cannot overwrite the new logo.
        picasso.cancelRequest(ivLogo)
        ivLogo.loadImage(picasso, item.statusItem.logoUrl)
    }
}
