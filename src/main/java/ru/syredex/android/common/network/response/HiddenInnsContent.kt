/*
 * Holds the texts and image for hidden INN content; each field is optional and null when absent.
 */
package ru.syredex.android.common.network.response

import com.squareup.moshi.Json

data class HiddenInnsContent(
    @Json(name = "image") val image: String? = null,
    @Json(name = "title") val title: String? = null,
    @Json(name = "subtitle") val subtitle: String? = null,
    @Json(name = "buttonText") val buttonText: String? = null,
)
