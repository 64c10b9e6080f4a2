/*
 * Describes one row shown by InfoItemHolder.
 */
package app.detail.items

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import ru.syredex.android.R
import ru.syredex.android.fines.details.info.InfoPresenter

/**
 * When isHighlighted is true, a null textColorRes falls back to white and a null
 * backgroundColorRes to colorPrimary. A non-null url shows the arrow and makes the row clickable
 * even when not highlighted.
 */
class InfoItem(
        val key: InfoPresenter.InfoType,
        @StringRes val titleResId: Int,
        val subtitle: String?,
        @DrawableRes val iconResId: Int,
        @DrawableRes val imageResId: Int = R.drawable.ic_arrow_right_gray_24dp,
        @ColorRes val tintResId: Int = R.color.icon_secondary,
        val url: String? = null,
        var isHighlighted: Boolean = true,
        var id: Long = 0,
        @ColorRes val textColorRes: Int? = null,
        @ColorRes val secondaryColorRes: Int? = null,
        @ColorRes val backgroundColorRes: Int? = null
)
