package ui.policy

import ru.syredex.android.policy.status.entity.PolicyStatusItem

/** A card for an issued policy that is not stored yet. */
data class PolicyReceivedStatus(val statusItem: PolicyStatusItem)
