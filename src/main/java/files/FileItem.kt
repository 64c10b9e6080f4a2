package files

import ru.syredex.android.policy.status.entity.PolicyStatusItem

/** A transport's matched policy status. */
data class FileItem(val status: PolicyStatusItem)
