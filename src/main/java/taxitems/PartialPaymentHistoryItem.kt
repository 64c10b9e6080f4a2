package taxitems

data class PartialPaymentHistoryItem(
    val paid: Int,
    val taxPaid: Long,
    val taxRemaining: Long,
)
