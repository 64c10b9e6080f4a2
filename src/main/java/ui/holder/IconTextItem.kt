/*
 * Pairs a drawable resource with a string resource for one row.
 */
package ui.holder

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

data class IconTextItem(
    @DrawableRes val icon: Int,
    @StringRes val text: Int
)
