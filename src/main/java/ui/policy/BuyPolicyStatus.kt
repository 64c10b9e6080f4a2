package ui.policy

import ru.syredex.android.policy.status.entity.PolicyStatusItem

/** A buy-policy offer card for a vehicle without a current policy. */
data class BuyPolicyStatus(val statusItem: PolicyStatusItem)
