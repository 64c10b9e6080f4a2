/*
 * Carries a top row's title and balance status, plus the status color and icon resource ids.
 */
package taxes.united

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes

data class TaxesUnitedTopPartVO(
    val balanceStatus: String,
    val title: String,
    @ColorRes val balanceStatusColorRes: Int,
    @DrawableRes val balanceStatusIconRes: Int,
)
