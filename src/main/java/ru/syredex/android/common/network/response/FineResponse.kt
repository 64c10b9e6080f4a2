/*
 * Holds one fine with its payment info and not-paid text; each part is null when absent.
 */
package ru.syredex.android.common.network.response

import com.squareup.moshi.Json
import ru.syredex.android.common.entities.Fine
import usecase.FineUseCase

data class FineResponse(
    @Json(name = "fine") val fine: Fine? = null,
    @Json(name = "paymentInfo") val paymentInfo: FineUseCase.FinePaymentInfo? = null,
    @Json(name = "notPaidInfo") val notPaidInfo: String? = null,
)
