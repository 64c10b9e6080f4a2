/*
 * Carries a square card's title, subtitle and image resource IDs and its action.
 */
package ui.cards

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

data class SquareVO(
    @StringRes val title: Int,
    @StringRes val subTitle: Int,
    @DrawableRes val image: Int,
    val action: String
)
