/*
 * Holds a list of organizations, empty when the key is absent.
 */
package ru.syredex.android.common.network.response

import com.squareup.moshi.Json
import ru.syredex.android.common.entities.Organization

data class OrganizationListResponse(
    @Json(name = "organizations") val organizations: List<Organization> = emptyList()
)
