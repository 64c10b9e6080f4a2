package ru.syredex.android.carbox.meldetro.entity

import com.squareup.moshi.Json

data class MeldetroOrderStatusResponse(
    @Json(name = "status")
    val status: String? = null,
)
