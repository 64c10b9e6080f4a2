/*
 * Holds display-ready text for one payment row, with an optional color resource and a required
 * status icon resource.
 */
package app.taxes.items

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes

data class TaxesUnitedPayVO(
    val id: Int,
    val title: String,
    val amount: String,
    val date: String,
    val moreText: String,
    @ColorRes val moreColorId: Int? = null,
    @DrawableRes val statusIconRes: Int
)
