/*
 * Holds a Parcelable bank entry with a name, logo url and scheme. packageName is optional and null
 * when the JSON lacks it.
 */
package ru.syredex.android.common.network.response

import android.os.Parcelable
import com.squareup.moshi.Json
import kotlinx.parcelize.Parcelize

@Parcelize
data class Bank(
    @Json(name = "name")
    val name: String,
    @Json(name = "logoUrl")
    val logoUrl: String,
    @Json(name = "scheme")
    val scheme: String,
    @Json(name = "packageName")
    val packageName: String? = null,
) : Parcelable
