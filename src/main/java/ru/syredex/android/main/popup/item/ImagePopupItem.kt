/*
 * A popup image given by a URL; alignTop defaults to false.
 */
package ru.syredex.android.main.popup.item

import com.squareup.moshi.Json

data class ImagePopupItem(
    @Json(name = "showOrder") override val showOrder: Int,
    @Json(name = "url") val url: String,
    @Json(name = "alignTop") val alignTop: Boolean = false
) : BasePopupItem()
