/*
 * Payer data read from JSON. fullName is required and drives both derived properties.
 */
package ru.syredex.android.prepay.entity

import android.os.Parcelable
import com.squareup.moshi.Json
import kotlinx.parcelize.Parcelize

@Parcelize
data class Person(
    @Json(name = "fullName") val fullName: String,
    @Json(name = "document") val document: String? = null,
    @Json(name = "birthDate") val birthDate: String? = null,
    @Json(name = "isVerified") val isVerified: Boolean = false,
) : Parcelable {

    val name: String
        get() = fullName

    /**
     * False for blank names such as "" or "   ", and true once any non-whitespace character is
     * present.
     */
    val isFilled: Boolean
        get() = fullName.isNotBlank()
}
