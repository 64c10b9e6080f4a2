/*
 * Open holder for a titled action with optional start and end icons, and each property can be
 * overridden.
 */
package app.actions

import androidx.annotation.DrawableRes

open class ActionItem(
    open val title: String,
    @DrawableRes open val subtitleRes: Int,
    @DrawableRes open val iconRes: Int,
    @DrawableRes open val endIconRes: Int? = null,
    @DrawableRes open val startIconRes: Int? = null
)
