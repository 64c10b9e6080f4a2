/*
 * Wraps a list of MeldetroPaymentType under the key types, empty by default.
 */
package ru.syredex.android.carbox.meldetro.entity

import com.squareup.moshi.Json

data class MeldetroPaymentTypesResponse(
    @Json(name = "types")
    val types: List<MeldetroPaymentType> = emptyList(),
)
