/*
 * Gap height of a banner row, given as a dimension resource.
 */
package app.banner

import androidx.annotation.DimenRes
import ru.syredex.android.R

data class BannerSpaceItem(@DimenRes val height: Int = R.dimen.space16)
