/*
 * Response body pairing a numeric requestId with a paymentUrl, and both fields are required.
 */
package ru.syredex.android.carbox.meldetro.entity.card

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MeldetroBankCardInfoResponse(

    @Json(name = "requestId")
    val requestId: Long,

    @Json(name = "paymentUrl")
    val paymentUrl: String,

)
