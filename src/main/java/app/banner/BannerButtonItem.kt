/*
 * A banner button's text, its action and optional colours.
 */
package app.banner

import androidx.annotation.ColorInt

data class BannerButtonItem(
    val text: String,
    val action: String,
    @ColorInt val textColor: Int? = null,
    @ColorInt val color: Int? = null
)
