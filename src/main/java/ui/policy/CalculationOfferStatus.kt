package ui.policy

import ru.syredex.android.policy.status.entity.PolicyStatusItem

/** A card announcing calculated insurance offers. */
data class CalculationOfferStatus(val statusItem: PolicyStatusItem)
