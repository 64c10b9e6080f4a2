/*
 * Supplies an ActionItem with preset drawable defaults for the subtitle, the icon and both side
 * icons, so callers usually pass only the title; subtitleRes holds a drawable, not text.
 */
package app.items

import androidx.annotation.DrawableRes
import app.actions.ActionItem
import ru.syredex.android.R

class TitledActionItem(
    override val title: String,
    @DrawableRes override val subtitleRes: Int = R.drawable.ic_titled_action_24,
    @DrawableRes override val iconRes: Int = R.drawable.card_background_24,
    @DrawableRes override val endIconRes: Int? = R.drawable.ic_arrow_drop_down_trans,
    @DrawableRes override val startIconRes: Int? = R.drawable.ic_arrow_drop_down_trans
) : ActionItem(title, subtitleRes, iconRes, endIconRes, startIconRes)
