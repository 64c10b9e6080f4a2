/*
 * Tells whether any hidden INN has unpaid taxes; false when the key is absent.
 */
package ru.syredex.android.common.network.response

import com.squareup.moshi.Json

data class HasUnpaidTaxesInHiddenInnsResponse(
    @Json(name = "hasUnpaidTaxes") val hasUnpaidTaxes: Boolean = false
)
