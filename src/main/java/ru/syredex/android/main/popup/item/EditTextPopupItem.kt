/*
 * A titled text input item of a popup, read from JSON, with an optional hint.
 */
package ru.syredex.android.main.popup.item

import com.squareup.moshi.Json

data class EditTextPopupItem(
    @Json(name = "showOrder") override val showOrder: Int,
    @Json(name = "title") val title: String,
    @Json(name = "hint") val hint: String? = null
) : BasePopupItem()
