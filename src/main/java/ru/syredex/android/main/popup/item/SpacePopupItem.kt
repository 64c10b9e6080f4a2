/*
 * A blank popup item whose height comes from the JSON.
 */
package ru.syredex.android.main.popup.item

import com.squareup.moshi.Json

data class SpacePopupItem(
    @Json(name = "showOrder") override val showOrder: Int,
    @Json(name = "height") val height: Int
) : BasePopupItem()
