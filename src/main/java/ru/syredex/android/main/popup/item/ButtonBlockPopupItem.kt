/*
 * A popup item that groups button items, read from JSON by Moshi; the buttons list defaults to
 * empty.
 */
package ru.syredex.android.main.popup.item

import com.squareup.moshi.Json

data class ButtonBlockPopupItem(
    @Json(name = "showOrder") override val showOrder: Int,
    @Json(name = "buttons") val buttons: List<ButtonPopupItem> = emptyList()
) : BasePopupItem()
