/*
 * Wraps one required Passport under the "passport" key.
 */
package ru.syredex.android.common.network.response

import com.squareup.moshi.Json
import ru.syredex.android.profile.entities.Passport

data class PassportResponse(
    @Json(name = "passport") val passport: Passport,
)
