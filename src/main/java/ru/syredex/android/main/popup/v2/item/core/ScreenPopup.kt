/*
 * A popup read from JSON with a string id, its PopupContent and an optional style name.
 */
package ru.syredex.android.main.popup.v2.item.core

import com.squareup.moshi.Json
import popup.Popup
import popupcontent.PopupContent

data class ScreenPopup(
    @Json(name = "id") val id: String,
    @Json(name = "content") val content: PopupContent,
    @Json(name = "style") val style: String? = null
) : Popup()
