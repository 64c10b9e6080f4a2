/*
 * Holds the paid and remaining tax sums; progressPercent is the paid share, e.g. 300 paid and 700
 * remaining give 30.
 */
package taxitems

data class PartialPaymentHistoryItem(
    val paid: Int,
    val taxPaid: Long,
    val taxRemaining: Long,
) {
    /**
     * Integer division rounds down, and a total of zero or less gives 0 instead of dividing by
     * zero.
     */
    val progressPercent: Int
        get() = if (taxPaid + taxRemaining > 0) (taxPaid * 100 / (taxPaid + taxRemaining)).toInt() else 0

    val paidText: Long
        get() = taxPaid

    val remainingText: Long
        get() = taxRemaining
}
