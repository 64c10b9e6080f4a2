package ui.policy

import ru.syredex.android.policy.status.entity.PolicyStatusItem

/** A card for a paid offer whose policy is being issued. */
data class OfferPaidStatus(val statusItem: PolicyStatusItem)
