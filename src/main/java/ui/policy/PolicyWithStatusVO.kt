/*
 * Bundles one policy with its status item, an active flag and an optional photo path, the item
 * type PolicyStatusViewHolder binds.
 */
package ui.policy

import app.policy.data.GalmelorPolicyEntity as PolicyDto
import ru.syredex.android.policy.status.entity.PolicyStatusItem

data class PolicyWithStatusVO(
    val statusItem: PolicyStatusItem,
    val policyItem: PolicyDto,
    val isActive: Boolean,
    val photoFilePath: String?,
)
