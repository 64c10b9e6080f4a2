/*
 * Holds a text looked up by key; the text may be null or absent.
 */
package ru.syredex.android.common.entities.featureconfigs

import com.squareup.moshi.Json

data class TextConfig(
    @Json(name = "key") val key: String,
    @Json(name = "text") val text: String? = null,
)
