/*
 * Pairs a policy with its active flag and an optional photo file path.
 */
package ui.policy

import app.policy.data.GalmelorPolicyEntity as PolicyDto

data class PolicyVO(
    val policy: PolicyDto,
    val isActive: Boolean,
    val photoFilePath: String?,
)
