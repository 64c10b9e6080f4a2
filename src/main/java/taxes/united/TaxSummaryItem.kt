package taxes.united

/** A total line: its caption and the amount, already formatted. */
data class TaxSummaryItem(
    val title: String,
    val amount: String,
)
