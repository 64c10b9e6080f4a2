/*
 * A popup icon given by a URL, with an optional color string.
 */
package ru.syredex.android.main.popup.item

import com.squareup.moshi.Json

data class IconPopupItem(
    @Json(name = "showOrder") override val showOrder: Int,
    @Json(name = "url") val url: String,
    @Json(name = "color") val color: String? = null
) : BasePopupItem()
