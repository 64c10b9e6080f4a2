/*
 * A popup button read from JSON by Moshi. It carries its text, the text and background colors as
 * strings, optional action and event strings, and a style.
 */
package ru.syredex.android.main.popup.item

import com.squareup.moshi.Json

data class ButtonPopupItem(
    @Json(name = "showOrder") override val showOrder: Int,
    @Json(name = "text") val text: String,
    @Json(name = "textColor") val textColor: String,
    @Json(name = "backgroundColor") val backgroundColor: String,
    @Json(name = "action") val action: String? = null,
    @Json(name = "event") val event: String? = null,
    @Json(name = "style") val style: ButtonStyle = ButtonStyle.FILLED
) : BasePopupItem() {

    /**
     * The JSON carries the lowercase names on each constant; the constructor default for style is
     * FILLED.
     */
    enum class ButtonStyle {
        @Json(name = "wrapped")
        WRAPPED,

        @Json(name = "filled")
        FILLED
    }
}
