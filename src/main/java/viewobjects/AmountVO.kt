package viewobjects

/**
 * Amount row of the prepayment list; amounts are in kopecks, totalDebtAmount is refreshed when
 * the commission for the current selection arrives.
 */
class AmountVO(
    var totalDebtAmount: Long,
    val debtAmount: Long,
    val amountTitle: String,
    val secondaryAmountTitle: String,
    val description: String?,
    val commission: Long,
    val commissionAccompaniment: String,
    val debtTitle: String?,
    val discont: Long = 0L,
    val discountPercentage: Int? = null,
    val discountPeriod: Int? = null,
)
