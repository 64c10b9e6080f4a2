package ui.policy

import ru.syredex.android.policy.status.entity.PolicyStatusItem

/** A card for an unpaid offer, with a pay button. */
data class OfferUnpaidStatus(val statusItem: PolicyStatusItem)
