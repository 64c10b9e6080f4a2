/*
 * Icon, title and icon tint resources shown by IconTextHolder; tint defaults to the primary text
 * color.
 */
package app.detail.items

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import ru.syredex.android.R

data class TitleModel(
        @DrawableRes val iconResId: Int,
        @StringRes val titleResId: Int,
        @ColorRes val iconTintColor: Int = R.color.text_primary
)
