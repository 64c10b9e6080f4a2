/*
 * Matches a user's transports to policy statuses by joining plate number and region into one key
 * and comparing it with each status's transportNumber. Each transport is wrapped with its first
 * matching status as a FileItem, or with null.
 */
package app.policystatus

import files.FileItem
import ru.syredex.android.policy.status.entity.PolicyStatusItem
import ru.syredex.android.profile.entities.Transport

/**
 * Both parts must be non-blank, so "A123BC" and "77" give "A123BC77", while a blank region gives
 * null.
 */
fun Transport.getSeriesAndNumber(): String? = if (plateNumber.isNullOrBlank() || plateRegion.isNullOrBlank()) {
    null
} else {
    plateNumber + plateRegion
}

fun Transport.toTransportWithStatus(policyStatuses: List<PolicyStatusItem>): TransportWithPolicyStatus {
    val seriesAndNumber = getSeriesAndNumber()
    val policyStatus = if (seriesAndNumber != null) {
        // Only the first status with an equal key is used, and later duplicates are ignored.
        policyStatuses.firstOrNull { it.transportNumber == seriesAndNumber }?.let { FileItem(it) }
    } else {
        null
    }
    return TransportWithPolicyStatus(this, policyStatus)
}

fun List<Transport>.toTransportsWithStatus(policyStatuses: List<PolicyStatusItem>): List<TransportWithPolicyStatus> {
    return map { it.toTransportWithStatus(policyStatuses) }
}
