package taxes.united

/** A hint line about what can be done with the taxes shown. */
data class TaxActionsItem(
    val text: String,
)
