/*
 * Response body with four lists. Fines under discount and ordered fines are identified by a
 * numeric id. Events under order and ordered events are identified by a string code. Each list
 * defaults to empty in the constructor.
 */
package ru.syredex.android.common.network.response

import com.squareup.moshi.Json

data class PreloadResponse(
    @Json(name = "finesUnderDiscount") val finesUnderDiscount: List<PreloadFine> = emptyList(),
    @Json(name = "finesOrdered") val finesOrdered: List<PreloadFine> = emptyList(),
    @Json(name = "eventsUnderOrder") val eventsUnderOrder: List<PreloadEvent> = emptyList(),
    @Json(name = "eventsOrdered") val eventsOrdered: List<PreloadEvent> = emptyList(),
) {

    data class PreloadFine(
        @Json(name = "id") val id: Long,
    )

    data class PreloadEvent(
        @Json(name = "code") val code: String,
    )
}
