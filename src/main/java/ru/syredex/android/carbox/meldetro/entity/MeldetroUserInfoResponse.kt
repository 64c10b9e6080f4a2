/*
 * Moshi model with an optional email that stays null when not given.
 */
package ru.syredex.android.carbox.meldetro.entity

import com.squareup.moshi.Json

data class MeldetroUserInfoResponse(
    @Json(name = "email")
    val email: String? = null,
)
