/*
 * Banner text with an optional colour.
 */
package app.banner

import androidx.annotation.ColorInt

data class BannerTextItem(val text: String, @ColorInt val textColor: Int? = null)
