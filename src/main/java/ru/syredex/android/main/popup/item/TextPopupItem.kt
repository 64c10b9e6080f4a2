/*
 * A text item of a popup with an optional color string and a required size. Its weight and
 * alignment default to REGULAR and LEFT when the constructor gets none.
 */
package ru.syredex.android.main.popup.item

import com.squareup.moshi.Json

data class TextPopupItem(
    @Json(name = "showOrder") override val showOrder: Int,
    @Json(name = "text") val text: String,
    @Json(name = "color") val color: String? = null,
    @Json(name = "size") val size: Float,
    @Json(name = "weight") val weight: TextWeight = TextWeight.REGULAR,
    @Json(name = "alignment") val alignment: TextAlignment = TextAlignment.LEFT
) : BasePopupItem() {

    /**
     * The JSON uses the lowercase names for the three weights.
     */
    enum class TextWeight {
        @Json(name = "regular")
        REGULAR,

        @Json(name = "medium")
        MEDIUM,

        @Json(name = "bold")
        BOLD
    }

    /**
     * Only center and left are mapped, so Moshi's enum adapter has no constant for any other
     * alignment string.
     */
    enum class TextAlignment {
        @Json(name = "center")
        CENTER,

        @Json(name = "left")
        LEFT
    }
}
