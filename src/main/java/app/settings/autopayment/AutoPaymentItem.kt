/*
 * One auto-payment row: its id, two text lines and a drawable icon.
 */
package app.settings.autopayment

import androidx.annotation.DrawableRes

data class AutoPaymentItem(
    val id: Long,
    val title: String,
    val subtitle: String,
    @DrawableRes val iconRes: Int
)
