package taxes.united

/** A plain note under the taxes. */
data class TaxNoteItem(
    val text: String,
)
