/*
 * Holds the organization found for a car, with a passport series and number and an organization
 * option string. Each is null when absent.
 */
package ru.syredex.android.common.network.response

import com.squareup.moshi.Json
import ru.syredex.android.common.entities.Organization

data class OrganizationByCarResponse(
    @Json(name = "organization") val organization: Organization? = null,
    @Json(name = "passportSeries") val passportSeries: String? = null,
    @Json(name = "passportNumber") val passportNumber: String? = null,
    @Json(name = "organizationOption") val organizationOption: String? = null,
)
