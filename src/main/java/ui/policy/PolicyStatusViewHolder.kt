/*
 * Binds a PolicyWithStatusVO row in two parts: a policy block with title, end date and number, and
 * one of three status sections picked by the status type. bind fills the texts first, then the
 * status, and each pass resets whatever a recycled view kept from its last item. Clicks go to four
 * callbacks: the status item for the row and the unpaid section, the policy for the info area, the
 * whole VO for the title, and series plus number for the pay button.
 */
package ui.policy

import adapter.BaseViewHolder
import android.view.ViewGroup
import androidx.core.view.isVisible
import app.binding2.PolicyStatusBinding
import app.card.loadImage
import app.card.loadImageTransformed
import app.policy.data.GalmelorPolicyEntity as PolicyDto
import app.policystatus.PolicyStatusType
import app.ui.ext.formatRussianTimestamp
import app.ui.ext.setBackgroundTintRes
import app.ui.ext.setTextColorRes
import ru.syredex.android.R
import ru.syredex.android.common.app.App
import ru.syredex.android.policy.status.entity.PolicyStatusItem

@Suppress("DuplicatedCode")
class PolicyStatusViewHolder(
    parent: ViewGroup,
    private val onPolicyStatusClick: (PolicyStatusItem) -> Unit,
    private val onPolicyInfoClick: (PolicyDto) -> Unit,
    private val onOpenPolicyClick: (PolicyWithStatusVO) -> Unit,
    private val onShowPayScreenClickListener: (String, String) -> Unit,
) : BaseViewHolder<PolicyWithStatusVO>(parent) {

    override val layoutId = R.layout.policy_status

    private val binding = PolicyStatusBinding.bind(itemView)

    /**
     * One shared Picasso instance from App; its cancelRequest calls below run against this same
     * object.
     */
    private val picasso = App.appComponent().imageLoader()

    override fun bind(item: PolicyWithStatusVO) {
        bindViewTexts(item)
        bindStatus(item.statusItem)
    }

    private fun bindViewTexts(item: PolicyWithStatusVO) {
        with(binding.textItem) {
            // A null companyName falls back to the common unknown-company string.
            tvTitle.text = item.policyItem.companyName ?: context.getText(R.string.common_unknown_company)
            tvPolicyEndDate.text = context.resources.formatRussianTimestamp(item.policyItem.expirationDate)
            // Series and number are joined by one space, so series "AB" and number "123" show as
            // "AB 123".
            tvPolicyNumber.text = item.policyItem.run { "$series $number" }
            // Each inner view has its own listener: the container opens policy info, the title
            // opens the policy, and taps elsewhere on itemRoot reach the status callback.
            containerLayout.setOnClickListener { onPolicyInfoClick(item.policyItem) }
            titleText.setOnClickListener { onOpenPolicyClick(item) }
        }
        binding.itemRoot.setOnClickListener { onPolicyStatusClick(item.statusItem) }
        // Both branches set every alpha and colour, so a recycled row never keeps the dimmed look
        // (alpha 0.5, grey text) of an earlier inactive item.
        if (item.isActive) {
            showActiveState()
        } else {
            showInactiveState()
        }
    }

    private fun showActiveState() = with(binding.textItem) {
        iconView.alpha = 1F
        tvTitle.setTextColorRes(R.color.haitiColor)
        tvPolicyEndDate.setTextColorRes(R.color.haitiColor)
        tvPolicyNumber.setTextColorRes(R.color.greyishBrownColor)
    }

    private fun showInactiveState() = with(binding.textItem) {
        iconView.alpha = .5F
        tvTitle.setTextColorRes(R.color.dustyGrayColor)
        tvPolicyEndDate.setTextColorRes(R.color.dustyGrayColor)
        tvPolicyNumber.setTextColorRes(R.color.dustyGrayColor)
    }

    private fun bindStatus(item: PolicyStatusItem) {
        // Hiding all three sections first leaves exactly one visible after the when below, even
        // when the view last showed another type.
        binding.hideAllContent()
        // Only OFFER_UNPAID and PROLONGATION get their own sections; every other value from
        // fromValue falls to the active section.
        when (PolicyStatusType.fromValue(item.type)) {
            PolicyStatusType.OFFER_UNPAID -> binding.bindOfferUnpaid(item)
            PolicyStatusType.PROLONGATION -> binding.bindProlongStatus(item)
            else -> binding.bindActiveStatus(item)
        }
    }

    private fun PolicyStatusBinding.hideAllContent() {
        prolongStatus.clContent.isVisible = false
        activeStatus.clContent.isVisible = false
        unpaidStatus.clContent.isVisible = false
    }

    /**
     * Fills the unpaid section: title, subtitle, white-on-green pay label, a row click for the
     * status and a pay click that passes the status series and number.
     */
    private fun PolicyStatusBinding.bindOfferUnpaid(item: PolicyStatusItem) =
        with(unpaidStatus) {
            clContent.isVisible = true
            tvTitle.text = item.title
            tvTitle.setTextColorRes(R.color.haitiColor)
            subtitleText.text = item.subtitle
            tvPay.setTextColorRes(R.color.whiteColor)
            tvPay.setBackgroundTintRes(R.color.greenColor)
            itemView.setOnClickListener { onPolicyStatusClick(item) }
            payButton.setOnClickListener { onShowPayScreenClickListener(item.series, item.number) }

            // Cancelling any pending Picasso load for ivLogo before starting a new one stops an
            // image requested for an earlier item from landing on this reused view.
            with(picasso) {
                cancelRequest(ivLogo)
                ivLogo.loadImageTransformed(this, item.logoUrl)
            }
        }

    /**
     * The active section shows only the title and the logo, loaded with the plain loadImage rather
     * than the transformed one used for unpaid offers.
     */
    private fun PolicyStatusBinding.bindActiveStatus(item: PolicyStatusItem) =
        with(activeStatus) {
            clContent.isVisible = true
            tvTitle.setTextColorRes(R.color.haitiColor)
            tvTitle.text = item.title
            with(picasso) {
                cancelRequest(ivLogo)
                ivLogo.loadImage(this, item.logoUrl)
            }
        }

    /**
     * The prolongation section sets only styling and title; it loads no logo and adds no click
     * listener of its own.
     */
    private fun PolicyStatusBinding.bindProlongStatus(item: PolicyStatusItem) =
        with(prolongStatus) {
            clContent.isVisible = true
            tvTitle.setTextColorRes(R.color.haitiColor)
            tvProlong.setTextColorRes(R.color.whiteColor)
            tvProlong.setBackgroundTintRes(R.color.greenColor)
            tvTitle.text = item.title
        }
}
