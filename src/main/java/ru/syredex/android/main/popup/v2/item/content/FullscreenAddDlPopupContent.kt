/*
 * Content of a fullscreen popup, read from JSON as a PopupContent. It has a required number
 * string, and optional widget texts for the title, subtitle and close. It also has an image
 * string, two background strings, a button, and event names for showing and closing.
 */
package ru.syredex.android.main.popup.v2.item.content

import com.squareup.moshi.Json
import popupcontent.PopupContent
import ru.syredex.android.feed.widget.base.WidgetButton
import ru.syredex.android.feed.widget.base.WidgetText

/**
 * A plain class rather than a data class, so two instances are equal only when they are the same
 * object.
 */
class FullscreenAddDlPopupContent(
    @Json(name = "number") val number: String,
    @Json(name = "title") val title: WidgetText? = null,
    @Json(name = "subtitle") val subtitle: WidgetText? = null,
    @Json(name = "close") val close: WidgetText? = null,
    @Json(name = "image") val image: String? = null,
    @Json(name = "background1") val background1: String? = null,
    @Json(name = "background2") val background2: String? = null,
    @Json(name = "button") val button: WidgetButton? = null,
    @Json(name = "eventOnShow") val eventOnShow: String? = null,
    @Json(name = "eventOnClose") val eventOnClose: String? = null,
) : PopupContent()
