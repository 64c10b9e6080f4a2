/*
 * One check box of a popup block, with a numeric id and text; checked defaults to false.
 */
package ru.syredex.android.main.popup.item

import com.squareup.moshi.Json

data class CheckBoxPopupItem(
    @Json(name = "showOrder") override val showOrder: Int,
    @Json(name = "id") val id: Int,
    @Json(name = "text") val text: String,
    @Json(name = "checked") val checked: Boolean = false
) : BasePopupItem()
