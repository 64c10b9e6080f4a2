/*
 * Returns fines and orders together; either list is empty when its key is absent.
 */
package ru.syredex.android.common.network.response

import com.squareup.moshi.Json
import ru.syredex.android.common.entities.Fine
import ru.syredex.android.common.entities.Order

data class FineListResponse(
    @Json(name = "fines") val fines: List<Fine> = emptyList(),
    @Json(name = "orders") val orders: List<Order> = emptyList(),
)
