package ru.syredex.android.common.network.response

import com.squareup.moshi.Json
import ru.syredex.android.common.entities.Fine

data class FineListResponse(
    @Json(name = "fines") val fines: List<Fine> = emptyList(),
)
