package ru.syredex.android.carbox.meldetro.entity.gasstation

import com.squareup.moshi.Json

data class GasStationExtraInfoResponse(
    @Json(name = "columns")
    val columns: List<Column> = emptyList(),
) {

    data class Column(
        @Json(name = "id")
        val id: Long,
        @Json(name = "isLocked")
        val isLocked: Boolean,
    )
}
