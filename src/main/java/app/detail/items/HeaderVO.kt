/*
 * Data carrier for a detail header's text, amounts, flags and status list; supportUrl and pair are
 * the only fields that can change after construction.
 */
package app.detail.items

import android.text.SpannableStringBuilder

data class HeaderVO(
    val name: SpannableStringBuilder?,
    val description: String,
    val amount: String,
    val fullAmount: String?,
    val hasDiscount: Boolean,
    val isShow127ErrorView: Boolean,
    val transportId: Long,
    val statusList: List<Any>,
    val accrualTitle: String,
    val accrualAmount: String?,
    val isMovedToOrder: Boolean,
    var supportUrl: String?
) {
    /**
     * It sits outside the primary constructor, so it plays no part in equals, hashCode or copy.
     */
    var pair: Pair<*, *>? = null
}
