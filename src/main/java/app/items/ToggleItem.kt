/*
 * An ActionItem with a mutable iconRes and an isChecked flag. ToggleViewHolder rewrites iconRes
 * from isChecked on every bind.
 */
package app.items

import androidx.annotation.DrawableRes
import app.actions.ActionItem
import ru.syredex.android.R

class ToggleItem(
        override val title: String,
        @DrawableRes override val subtitleRes: Int = R.drawable.ic_more_vert_24,
        @DrawableRes override var iconRes: Int = R.drawable.ic_visibility_24
) : ActionItem(
        title, subtitleRes, iconRes
) {
    var isChecked: Boolean = false
}
