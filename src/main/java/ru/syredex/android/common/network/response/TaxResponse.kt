/*
 * Response body with an optional tax and an optional united block, both null by default. The
 * united block holds a code, a list of debts and a list of pay infos. Each debt has a title, empty
 * by default, and optional info.
 */
package ru.syredex.android.common.network.response

import com.squareup.moshi.Json
import ru.syredex.android.common.entities.Tax
import ru.syredex.android.taxes.entities.TaxPayInfo

data class TaxResponse(
    @Json(name = "tax") val tax: Tax? = null,
    @Json(name = "united") val united: United? = null,
) {

    data class United(
        @Json(name = "code") val code: String? = null,
        @Json(name = "debts") val debts: List<Debt> = emptyList(),
        @Json(name = "payInfos") val payInfos: List<TaxPayInfo> = emptyList(),
    )

    data class Debt(
        @Json(name = "title") val title: String = "",
        @Json(name = "info") val info: String? = null,
    )
}
