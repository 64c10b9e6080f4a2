/*
 * Wraps the JSON unitedTaxes array as a list of TaxUnited, exposed as taxes.
 */
package ru.syredex.android.common.network.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import ru.syredex.android.common.entities.TaxUnited

@JsonClass(generateAdapter = true)
data class TaxesUnitedResponse(
    @Json(name = "unitedTaxes")
    val taxes: List<TaxUnited>
)
