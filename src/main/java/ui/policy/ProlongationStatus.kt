package ui.policy

import ru.syredex.android.policy.status.entity.PolicyStatusItem

/** A card proposing to prolong the policy. */
data class ProlongationStatus(val statusItem: PolicyStatusItem)
