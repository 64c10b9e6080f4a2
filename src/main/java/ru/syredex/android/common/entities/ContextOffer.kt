/*
 * Describes an offer card parsed from JSON by Moshi: only id is required, text, image, badge and
 * button are optional, and isHidden defaults to false.
 */
package ru.syredex.android.common.entities

import com.squareup.moshi.Json

data class ContextOffer(
    @Json(name = "id") val id: Long,
    @Json(name = "title") val title: Text? = null,
    @Json(name = "subtitle") val subtitle: Text? = null,
    @Json(name = "imageUrl") val imageUrl: String? = null,
    @Json(name = "badge") val badge: String? = null,
    @Json(name = "button") val button: Button? = null,
    @Json(name = "isHidden") val isHidden: Boolean = false,
) {

    /**
     * Shared by title, subtitle and the button label: a string plus its colour, both optional.
     */
    data class Text(
        @Json(name = "text") val text: String? = null,
        @Json(name = "color") val color: String? = null,
    )

    data class Button(
        @Json(name = "text") val text: Text? = null,
        @Json(name = "backgroundColor") val backgroundColor: String? = null,
        @Json(name = "link") val link: String? = null,
    )
}
