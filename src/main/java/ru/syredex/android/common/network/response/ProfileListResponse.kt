/*
 * Response body wrapping the profiles list, which defaults to an empty list.
 */
package ru.syredex.android.common.network.response

import com.squareup.moshi.Json
import ru.syredex.android.profile.entities.Profile

data class ProfileListResponse(
    @Json(name = "profiles") val profiles: List<Profile> = emptyList(),
)
