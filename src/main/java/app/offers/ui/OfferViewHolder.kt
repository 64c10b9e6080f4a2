/*
 * Renders an offer card with two tappable areas. Each tap reports the same item through the shared
 * listener, and the bundle says which area was tapped.
 */
package app.offers.ui

import adapter.BaseViewHolder2
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.os.bundleOf
import app.binding2.OfferItemBinding

class OfferViewHolder(parent: ViewGroup) : BaseViewHolder2<OfferItem, OfferItemBinding>(parent) {

    companion object {
        /**
         * Listeners read this key from the bundle and get one of the two action values below.
         */
        const val ACTION_KEY = "action_key"
        const val ACTION_OFFER_CLICK = "action_offer_click"
        const val ACTION_PROMO_RULES_CLICK = "action_promo_rules_click"
    }

    override fun createBinding(parent: ViewGroup): OfferItemBinding {
        return OfferItemBinding.inflate(LayoutInflater.from(context), parent, false)
    }

    override fun bind(item: OfferItem) {
        // Click handlers are set again on every bind, so a recycled holder reports the item it
        // shows now. With a null listener, taps do nothing.
        binding.cvOffer.setOnClickListener {
            listener?.let { it(item, bundleOf(ACTION_KEY to ACTION_OFFER_CLICK)) }
        }
        binding.tvPromoRules.setOnClickListener {
            listener?.let { it(item, bundleOf(ACTION_KEY to ACTION_PROMO_RULES_CLICK)) }
        }
    }
}
