/*
 * Pairs a drawable resource id with a string resource id for one item.
 */
package requirement

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

data class HolderItem(
    @DrawableRes val iconRes: Int,
    @StringRes val titleRes: Int,
)
