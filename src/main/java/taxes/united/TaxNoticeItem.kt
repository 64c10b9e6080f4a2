package taxes.united

/** A notice shown in the list; a tap reports the item. */
data class TaxNoticeItem(
    val text: String,
)
