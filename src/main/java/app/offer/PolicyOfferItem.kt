package app.offer

import ru.syredex.android.feed.widget.galmelor.GalmelorPolicyItemWidget.PolicyOffer

/** An insurer's offer in the galmelor policy widget. */
data class PolicyOfferItem(val offer: PolicyOffer)
