/*
 * List item pairing a drawable resource with a title.
 */
package app.taxes.items

import androidx.annotation.DrawableRes

data class ImageTextVO(@DrawableRes val drawableRes: Int, val title: String)
