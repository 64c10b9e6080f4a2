/*
 * Content of a simple popup, read from JSON: optional title and text widgets, an image URL, a
 * button, and event names for showing and closing.
 */
package ru.syredex.android.main.popup.v2.item.content

import com.squareup.moshi.Json
import popupcontent.PopupContent
import ru.syredex.android.feed.widget.base.WidgetButton
import ru.syredex.android.feed.widget.base.WidgetText

/**
 * The JSON key image fills imageUrl. Like the other content class, equality is by identity.
 */
class SimplePopupContent(
    @Json(name = "title") val title: WidgetText? = null,
    @Json(name = "text") val text: WidgetText? = null,
    @Json(name = "image") val imageUrl: String? = null,
    @Json(name = "button") val button: WidgetButton? = null,
    @Json(name = "eventOnShow") val eventOnShow: String? = null,
    @Json(name = "eventOnClose") val eventOnClose: String? = null,
) : PopupContent()
