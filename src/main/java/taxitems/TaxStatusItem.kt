package taxitems

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import ru.syredex.android.common.entities.Tax

/** A status row; tag is the status it opens when tapped, null when it is not clickable. */
data class TaxStatusItem(
    val title: String,
    val subtitle: String,
    @DrawableRes val icon: Int = 0,
    @ColorRes val colorTitle: Int = 0,
    @ColorRes val colorSubtitle: Int = 0,
    @ColorRes val iconTint: Int = 0,
    val tag: Tax.Status? = null,
)
