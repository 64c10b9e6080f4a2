/*
 * Pairs a transport with its matched policy status, or null.
 */
package app.policystatus

import files.FileItem
import ru.syredex.android.profile.entities.Transport

data class TransportWithPolicyStatus(
    val transport: Transport,
    val policyStatus: FileItem?
)
