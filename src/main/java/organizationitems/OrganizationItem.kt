/*
 * List row for one organization with a selection flag, unchecked by default.
 */
package organizationitems

import ru.syredex.android.common.entities.Organization

data class OrganizationItem(
    val organization: Organization,
    val isChecked: Boolean = false
)
