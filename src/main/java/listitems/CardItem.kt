/*
 * Row data: a title, a value and an optional colour resource for the value.
 */
package listitems

import androidx.annotation.ColorRes

class CardItem(
    val title: String,
    val value: String,
    @ColorRes val valueColorRes: Int? = null
)
