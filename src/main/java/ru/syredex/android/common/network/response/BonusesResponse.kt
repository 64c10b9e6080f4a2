package ru.syredex.android.common.network.response

import com.squareup.moshi.Json

/** The bonuses balance as the card shows it ([value]) and the page it opens ([url]). */
data class BonusesResponse(
    @Json(name = "value") val value: String,
    @Json(name = "url") val url: String
) {

    /** The balance as a number; 0 when [value] is not one. */
    val limit: Long
        get() = value.toLongOrNull() ?: 0L
}
