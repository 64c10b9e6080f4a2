/*
 * List item that wraps one organization, compared by value.
 */
package organizationitems

import ru.syredex.android.common.entities.Organization

data class OrganizationInfoItem(val organization: Organization)
