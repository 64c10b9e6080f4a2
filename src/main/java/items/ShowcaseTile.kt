/*
 * Showcase tile data with the same four fields as the card and banner.
 */
package items

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

data class ShowcaseTile(
    @StringRes val titleRes: Int,
    @StringRes val descriptionRes: Int,
    @DrawableRes val imageRes: Int,
    val action: String
)
