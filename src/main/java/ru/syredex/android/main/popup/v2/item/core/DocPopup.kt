/*
 * A popup tied to a document. The JSON keys id, content and style fill properties named docPopup,
 * message and messageStyle.
 */
package ru.syredex.android.main.popup.v2.item.core

import com.squareup.moshi.Json
import popup.Popup
import popupcontent.PopupContent

data class DocPopup(
    @Json(name = "id") val docPopup: String,
    @Json(name = "content") val message: PopupContent,
    @Json(name = "style") val messageStyle: String? = null,
    @Json(name = "document") private val document: String
) : Popup() {

    /**
     * The document property is private, so other code reads it through this accessor.
     */
    fun document(): String = document
}
