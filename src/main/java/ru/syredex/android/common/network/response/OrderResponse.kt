/*
 * Holds one order with its payment info; both are null when absent.
 */
package ru.syredex.android.common.network.response

import com.squareup.moshi.Json
import ru.syredex.android.common.entities.Order
import usecase.FineUseCase

data class OrderResponse(
    @Json(name = "order") val order: Order? = null,
    @Json(name = "paymentInfo") val paymentInfo: FineUseCase.FinePaymentInfo? = null,
)
