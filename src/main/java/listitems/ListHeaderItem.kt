/*
 * Row data for a list header: a title and an optional background colour resource.
 */
package listitems

import androidx.annotation.ColorRes

class ListHeaderItem(
    val title: String,
    @ColorRes val backgroundColor: Int? = null
)
