/*
 * Holds the button texts, optional icons and optional task id for a bottom section.
 */
package taxes.united

import androidx.annotation.DrawableRes

data class TaxesUnitedBottomPartVO(
    val singleTaskId: Long? = null,
    val textButton1: String,
    val textButton2: String,
    val button1IconRes: Int?,
    @DrawableRes val button2IconRes: Int?,
)
