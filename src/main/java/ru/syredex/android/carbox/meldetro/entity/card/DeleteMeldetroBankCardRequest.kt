/*
 * Request body naming the stored card to delete by its recurrentId string.
 */
package ru.syredex.android.carbox.meldetro.entity.card

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DeleteMeldetroBankCardRequest(

    @Json(name = "recurrentId")
    val recurrentId: String,

)
