/*
 * Supplies an ActionItem with banner drawable defaults, so callers normally pass just the title.
 * It differs from TitledActionItem only in its subtitle drawable and its end icon.
 */
package app.items

import androidx.annotation.DrawableRes
import app.actions.ActionItem
import ru.syredex.android.R

class ItemsBanner(
    override val title: String,
    @DrawableRes override val subtitleRes: Int = R.drawable.bg_radius_circle_accent,
    @DrawableRes override val iconRes: Int = R.drawable.card_background_24,
    @DrawableRes override val endIconRes: Int? = R.drawable.ic_arrow_drop_down_white,
    @DrawableRes override val startIconRes: Int? = R.drawable.ic_arrow_drop_down_trans
) : ActionItem(title, subtitleRes, iconRes, endIconRes, startIconRes)
