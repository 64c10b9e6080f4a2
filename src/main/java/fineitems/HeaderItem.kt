package fineitems

import androidx.annotation.ColorRes

/** A section title; a colour of 0 keeps the theme's colour. */
data class HeaderItem(
    val title: String,
    @ColorRes val titleColor: Int = 0,
    @ColorRes val backgroundColor: Int = 0,
)
