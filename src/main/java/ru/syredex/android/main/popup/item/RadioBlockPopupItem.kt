/*
 * A titled popup block of radio items; the radios list defaults to empty.
 */
package ru.syredex.android.main.popup.item

import com.squareup.moshi.Json

data class RadioBlockPopupItem(
    @Json(name = "showOrder") override val showOrder: Int,
    @Json(name = "title") val title: String,
    @Json(name = "radios") val radios: List<RadioPopupItem> = emptyList()
) : BasePopupItem()
