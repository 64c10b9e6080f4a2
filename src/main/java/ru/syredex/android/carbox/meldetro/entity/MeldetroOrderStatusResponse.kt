package ru.syredex.android.carbox.meldetro.entity

import com.squareup.moshi.Json

data class MeldetroOrderStatusResponse(
    @Json(name = "status")
    val status: String? = null,
    /** Where the order is paid while it waits for payment: the bank's card form or SBP link. */
    @Json(name = "paymentUrl")
    val paymentUrl: String? = null,
)
