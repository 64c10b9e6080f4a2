package taxitems

import androidx.annotation.DrawableRes

/** type 1 is the installments section, 2 the unpaid debt list. */
data class TaxSectionHeaderItem(
    val type: Int,
    val title: String,
    @DrawableRes val icon: Int,
)
