/*
 * Request body carrying one required email string under the key email.
 */
package ru.syredex.android.carbox.meldetro.entity

import com.squareup.moshi.Json

data class MeldetroUserEmailRequest(
    @Json(name = "email")
    val email: String,
)
